/*
 * Wraps a list of ContractListBean rows inside a nested result object. A reader calls getResult()
 * and then getOrderList(), and either step yields null until its setter has run.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class ProductDispatchBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ContractListBean> orderList;

        public List<ContractListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<ContractListBean> orderList) {
            this.orderList = orderList;
        }
    }
}
