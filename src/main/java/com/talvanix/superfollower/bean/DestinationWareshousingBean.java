/*
 * Wraps a single list of ProductItemListBean under the result field, stored and returned by
 * reference with no copying.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class DestinationWareshousingBean {

    private List<ProductItemListBean> result;

    public List<ProductItemListBean> getResult() {
        return result;
    }

    public void setResult(List<ProductItemListBean> result) {
        this.result = result;
    }
}
