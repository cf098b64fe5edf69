/*
 * Wraps a single ResultBean under result, whose only content is a list of OrderContractListBean
 * entries from this package. Both levels start null and are passed by reference.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class OrderDataByOrderBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<OrderContractListBean> orderContractList;

        public List<OrderContractListBean> getOrderContractList() {
            return orderContractList;
        }

        public void setOrderContractList(List<OrderContractListBean> orderContractList) {
            this.orderContractList = orderContractList;
        }
    }
}
