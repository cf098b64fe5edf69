/*
 * Data holder for a batch list response. data wraps orderProcessViewList, whose entries each
 * describe one product line with descriptive strings, a boxed Integer volume and a BigDecimal
 * kgMeter. Every field is an object reference and starts null, so readers must check each value
 * before unboxing it or doing arithmetic.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class BatchSeaList {

    /**
     * Null until set, so reaching the list as getData().getOrderProcessViewList() needs a null
     * check at each step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set. Entries keep the order in which the list was built.
         */
        private List<OrderProcessViewListBean> orderProcessViewList;

        public List<OrderProcessViewListBean> getOrderProcessViewList() {
            return orderProcessViewList;
        }

        public void setOrderProcessViewList(List<OrderProcessViewListBean> orderProcessViewList) {
            this.orderProcessViewList = orderProcessViewList;
        }

        /**
         * One product line. Every field is independent and nothing here validates or derives one
         * field from another.
         */
        public static class OrderProcessViewListBean {

            private String productName;

            private String productNo;

            private String colorNo;

            private String printNo;

            private String addSoft;

            private String backgroundColor;

            private String grayNo;

            private String grayColor;

            /**
             * Boxed Integer rather than int, so a missing volume stays null instead of becoming 0.
             * Unboxing a null here throws NullPointerException.
             */
            private Integer volume;

            /**
             * vatNo is a string, so leading zeros or letters are kept exactly as given.
             */
            private String vatNo;

            private String unit;

            private String remark;

            /**
             * BigDecimal holds the exact decimal value, so 0.35 stays 0.35 with no binary
             * rounding. Compare with compareTo, because equals also compares scale and treats 0.35
             * and 0.350 as different.
             */
            private java.math.BigDecimal kgMeter;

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

            public String getColorNo() {
                return colorNo;
            }

            public void setColorNo(String colorNo) {
                this.colorNo = colorNo;
            }

            public String getPrintNo() {
                return printNo;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getGrayNo() {
                return grayNo;
            }

            public void setGrayNo(String grayNo) {
                this.grayNo = grayNo;
            }

            public String getGrayColor() {
                return grayColor;
            }

            public void setGrayColor(String grayColor) {
                this.grayColor = grayColor;
            }

            /**
             * Returns the boxed value, so assigning it to an int throws when it is null.
             */
            public Integer getVolume() {
                return volume;
            }

            public void setVolume(Integer volume) {
                this.volume = volume;
            }

            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * BigDecimal is immutable, so the caller cannot change the stored value through the
             * returned reference.
             */
            public java.math.BigDecimal getKgMeter() {
                return kgMeter;
            }

            /**
             * Accepts null, which clears the value.
             */
            public void setKgMeter(java.math.BigDecimal kgMeter) {
                this.kgMeter = kgMeter;
            }
        }
    }
}
