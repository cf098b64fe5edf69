/*
 * Wraps one StockVatListBean as result, stored and returned by reference without checks.
 */
package com.talvanix.superfollower.bean;

public class MineStoreGreyDetailDetailBean {
    private StockVatListBean result;

    public StockVatListBean getResult() {
        return result;
    }
    public void setResult(StockVatListBean result) {
        this.result = result;
    }

}
