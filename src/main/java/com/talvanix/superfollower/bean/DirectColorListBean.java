/*
 * Wraps a list of ProductItemListBean records; getResult returns the stored list itself, and null
 * until set.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class DirectColorListBean {

    private List<ProductItemListBean> result;

    public List<ProductItemListBean> getResult() {
        return result;
    }

    public void setResult(List<ProductItemListBean> result) {
        this.result = result;
    }
}
