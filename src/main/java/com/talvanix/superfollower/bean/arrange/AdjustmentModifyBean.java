/*
 * Wraps a list of product rows under result, stored and returned by reference with no copying.
 */
package com.talvanix.superfollower.bean.arrange;

import java.util.List;

public class AdjustmentModifyBean {
    private List<ArrangeProductListBean> result;

    public List<ArrangeProductListBean>  getResult() {
        return result;
    }

    public void setResult(List<ArrangeProductListBean> result) {
        this.result = result;
    }

}
