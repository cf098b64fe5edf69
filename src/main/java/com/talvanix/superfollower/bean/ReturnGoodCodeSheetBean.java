/*
 * Wraps a list of ResultBean entries. Each entry pairs an order id, a product name and number, a
 * creation time and a shipping time with a list of ShippingElectronicCodeListBean items. The outer
 * class only stores the list reference, so an empty or null list passes through unchanged.
 */
package com.talvanix.superfollower.bean;

import com.talvanix.superfollower.activity.view.minetask.ShippingElectronicCodeListBean;

import java.util.List;

public class ReturnGoodCodeSheetBean {

    /**
     * Null until set, so a caller that iterates getResult() needs a null check first.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String orderId;
        /**
         * createTime is a long while shippingTime is a String, so the two times use different
         * representations, and nothing here converts between them.
         */
        private long createTime;
        private String shippingTime;
        /**
         * The element type comes from the activity.view.minetask package, so this bean depends on
         * that package.
         */
        private List<ShippingElectronicCodeListBean> shippingElectronicCodeList;
        private String productName;

        private String productNo;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getShippingTime() {
            return shippingTime;
        }

        public void setShippingTime(String shippingTime) {
            this.shippingTime = shippingTime;
        }

        public List<ShippingElectronicCodeListBean> getShippingElectronicCodeList() {
            return shippingElectronicCodeList;
        }

        public void setShippingElectronicCodeList(List<ShippingElectronicCodeListBean> shippingElectronicCodeList) {
            this.shippingElectronicCodeList = shippingElectronicCodeList;
        }
    }

}
