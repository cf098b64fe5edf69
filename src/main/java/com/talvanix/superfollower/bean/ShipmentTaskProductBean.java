/*
 * Wraps a single result object that holds only a customer name string. Both the result and the
 * name may be null, so readers must check the result first.
 */
package com.talvanix.superfollower.bean;

public class ShipmentTaskProductBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String customerName;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }
    }
}
