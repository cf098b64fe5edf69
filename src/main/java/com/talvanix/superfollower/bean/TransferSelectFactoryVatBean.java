/*
 * Wraps a bare List of ProductItemVatBean as result, stored by reference and null until setResult
 * is called.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class TransferSelectFactoryVatBean {

    private List<ProductItemVatBean> result;


    public List<ProductItemVatBean> getResult() {
        return result;
    }

    public void setResult(List<ProductItemVatBean> result) {
        this.result = result;
    }

}
