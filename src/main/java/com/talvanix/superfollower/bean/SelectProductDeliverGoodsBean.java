/*
 * Wraps a response whose result is a list of SelectProductDeliverGoodsFoldItemBean entries; it
 * implements Serializable, and the list is null until setResult runs.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class SelectProductDeliverGoodsBean  implements Serializable {


    private List<SelectProductDeliverGoodsFoldItemBean> result;

    public List<SelectProductDeliverGoodsFoldItemBean> getResult() {
        return result;
    }

    public void setResult(List<SelectProductDeliverGoodsFoldItemBean> result) {
        this.result = result;
    }
}
