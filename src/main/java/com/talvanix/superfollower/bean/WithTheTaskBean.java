/*
 * Holds a response whose result wraps orderList, a list of OrderListBean; the nested ResultBean
 * gives that two-level shape, and both levels stay null until set.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class WithTheTaskBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }
    }
}
