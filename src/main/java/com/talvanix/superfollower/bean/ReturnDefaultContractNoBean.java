/*
 * Wraps a single pair, an orderReturnId and a contractReturnNo, in a nested result object. Callers
 * read getResult() first, and both values are null until set.
 */
package com.talvanix.superfollower.bean;

public class ReturnDefaultContractNoBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Unlike the list wrappers in this package, this ResultBean holds scalar fields directly, so
     * there is nothing to iterate.
     */
    public static class ResultBean {

        private String orderReturnId;

        private String contractReturnNo;

        public String getOrderReturnId() {
            return orderReturnId;
        }

        public void setOrderReturnId(String orderReturnId) {
            this.orderReturnId = orderReturnId;
        }

        public String getContractReturnNo() {
            return contractReturnNo;
        }

        public void setContractReturnNo(String contractReturnNo) {
            this.contractReturnNo = contractReturnNo;
        }
    }
}
