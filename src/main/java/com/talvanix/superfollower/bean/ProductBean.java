/*
 * Holds a serializable list of ShippingRequestsBean entries under result, stored and returned as
 * the same reference.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBean implements Serializable {

    private List<ShippingRequestsBean> result;

    public List<ShippingRequestsBean> getResult() {
        return result;
    }

    public void setResult(List<ShippingRequestsBean> result) {
        this.result = result;
    }
}
