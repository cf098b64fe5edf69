/*
 * Holds shipping task data nested three levels deep: result holds a ResultBean, its orderList
 * holds OrderListBean entries, and each of those may hold a shippingList of ShippingListBean
 * entries carrying only a productNo. result, orderList and shippingList all start as null, so a
 * caller walking the tree must null-check each level. Apart from one boolean flag every value is a
 * String, and every accessor stores or returns the reference as given.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class NewTaskShippingBean {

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

        /**
         * Inside this file, this nested OrderListBean shadows the top-level OrderListBean of the
         * same package. The two are unrelated types and cannot be assigned to each other.
         */
        public static class OrderListBean {

            private String orderType;

            private String id;

            private String contractNo;

            private String salesmanNames;

            /**
             * The order's product list, which may be null or empty regardless of the order's own
             * productNo and productName fields.
             */
            private List<ShippingListBean> shippingList;

            private String productNo;

            private String productName;

            /**
             * The sum values hold whatever was set; the class does not compute them from
             * shippingList, so they may disagree with it.
             */
            private String sumProductVolume;

            private String sumProductKgMeter;

            private String createTime;

            private String kind;

            private String customerName;

            /**
             * Defaults to false when never set. Its accessors, isMallOrderFlag and
             * setMallOrderFlag, name the property mallOrderFlag under JavaBeans rules, while the
             * field itself is named isMallOrderFlag. A tool that matches by field name and one
             * that matches by accessor name will therefore see different names.
             */
            private boolean isMallOrderFlag;

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getSalesmanNames() {
                return salesmanNames;
            }

            public void setSalesmanNames(String salesmanNames) {
                this.salesmanNames = salesmanNames;
            }

            public List<ShippingListBean> getShippingList() {
                return shippingList;
            }

            public void setShippingList(List<ShippingListBean> shippingList) {
                this.shippingList = shippingList;
            }

            public String getProductNo() {
                return productNo;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSumProductVolume() {
                return sumProductVolume;
            }

            public void setSumProductVolume(String sumProductVolume) {
                this.sumProductVolume = sumProductVolume;
            }

            public String getSumProductKgMeter() {
                return sumProductKgMeter;
            }

            public void setSumProductKgMeter(String sumProductKgMeter) {
                this.sumProductKgMeter = sumProductKgMeter;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public boolean isMallOrderFlag() {
                return isMallOrderFlag;
            }

            public void setMallOrderFlag(boolean isMallOrderFlag) {
                this.isMallOrderFlag = isMallOrderFlag;
            }

            /**
             * Distinct from OrderListBean.ShippingListBean despite the identical name and the same
             * single productNo field.
             */
            public static class ShippingListBean {

                private String productNo;

                public String getProductNo() {
                    return productNo;
                }

                /**
                 * Stores productNo as given, null included.
                 */
                public void setProductNo(String productNo) {
                    this.productNo = productNo;
                }
            }
        }
    }
}
