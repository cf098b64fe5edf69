/*
 * Wraps a list of TransferOrderDetailBean entries in a result holder; a reader calls getResult()
 * then getDistributionOrderList(), and either may return null since nothing here supplies an empty
 * default.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class TransferHomeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<TransferOrderDetailBean> distributionOrderList;

        public List<TransferOrderDetailBean> getDistributionOrderList() {
            return distributionOrderList;
        }

        public void setDistributionOrderList(List<TransferOrderDetailBean> distributionOrderList) {
            this.distributionOrderList = distributionOrderList;
        }
    }
}
