/*
 * Wraps a list of ProductItemListBean as result. The setter keeps the caller's list reference, and
 * the getter returns null until set.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class ColorPrintNoBackgroundBean implements Serializable {

    private List<ProductItemListBean> result;

    public List<ProductItemListBean> getResult() {
        return result;
    }

    public void setResult(List<ProductItemListBean> result) {
        this.result = result;
    }


}
