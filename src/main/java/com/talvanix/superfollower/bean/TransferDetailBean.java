/*
 * Wraps one TransferOrderDetailBean as result, which stays null until setResult is called.
 */
package com.talvanix.superfollower.bean;

public class TransferDetailBean {


    private TransferOrderDetailBean result;


    public TransferOrderDetailBean getResult() {
        return result;
    }

    public void setResult(TransferOrderDetailBean result) {
        this.result = result;
    }

}
