/*
 * Holds one ReturnProductOrderListBean, the type nested inside
 * ReturnGoodWarehousingSelectOrderNoBean.ResultBean, as its result, reusing that type instead of
 * defining its own.
 */
package com.talvanix.superfollower.bean;

public class ReturnGoodWarehousingSelectProductBean {


    private ReturnGoodWarehousingSelectOrderNoBean.ResultBean.ReturnProductOrderListBean result;

    public ReturnGoodWarehousingSelectOrderNoBean.ResultBean.ReturnProductOrderListBean getResult() {
        return result;
    }

    public void setResult(ReturnGoodWarehousingSelectOrderNoBean.ResultBean.ReturnProductOrderListBean result) {
        this.result = result;
    }
}
