/*
 * Holds a list of in/out record entries under result, each entry a flat ResultBean of nineteen
 * String fields with plain getters and setters. Ids, times and quantities such as volume and
 * kgMeter are all Strings, so no parsing, ordering or unit conversion happens here, and any field
 * not set reads as null. The list is stored and returned by reference without copying.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class MineAndFactoryInOutRecordListBean {

    /**
     * Null until set. An empty list and a null list are different states, and callers must handle
     * both.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Shares the simple name ResultBean with nested classes of other beans in this package, but
     * each is a distinct type. Code must qualify it as
     * MineAndFactoryInOutRecordListBean.ResultBean when more than one is in use.
     */
    public static class ResultBean {

        private String addSoft;

        private String backgroundColor;

        private String batchNumber;

        private String colorNo;

        private String level;

        /**
         * operateType and stockType are free text, and no set of allowed values is enforced here.
         * Code that branches on them must handle unexpected strings.
         */
        private String operateType;

        private String operatorName;

        private String orderId;

        private String printNo;

        private String sourceWay;

        private String vatNumber;

        private String myStockLogId;

        private String stockType;

        /**
         * createTime is kept as text, so sorting entries by it compares strings, not instants.
         */
        private String createTime;

        private String productNo;

        private String productName;

        /**
         * volume, kgMeter and unit are three separate Strings. Nothing ties a quantity to its
         * unit, so a caller formatting them must read all three.
         */
        private String volume;

        private String kgMeter;

        private String unit;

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

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getSourceWay() {
            return sourceWay;
        }

        public void setSourceWay(String sourceWay) {
            this.sourceWay = sourceWay;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getMyStockLogId() {
            return myStockLogId;
        }

        public void setMyStockLogId(String myStockLogId) {
            this.myStockLogId = myStockLogId;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * Stores unit as given, so null or an empty string passes through unchanged to later
         * getUnit calls.
         */
        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
