/*
 * Holds a list of stock entries as plain mutable data: the outer bean wraps a List of nested
 * ResultBean records, and each record holds only String fields. Getters return exactly what the
 * matching setter stored, with nothing parsed or validated, so numeric-looking values such as
 * volume and kgMeter and date-like values such as wareDate and createTime stay as text.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class FactoryGreyDetailListBean {
    /**
     * Stays null until setResult is called; a missing list and an empty list are different states
     * that callers must both handle.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference directly, so later adds or removes on that list show
     * through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Implements Serializable while the outer bean does not, so a single entry can be written with
     * Java serialization but the wrapper cannot; all of its fields are Strings, which serialize.
     */
    public static class ResultBean implements Serializable {

        private String factoryStockId;
        private String image;
        private String productName;
        private String productNo;
        private String backgroundColor;
        private String colorNo;
        private String printNo;
        /**
         * volume, kgMeter and unit are kept as text, so any arithmetic requires the caller to
         * parse them and handle null or non-numeric values.
         */
        private String volume;
        private String kgMeter;
        private String unit;
        private String wareDate;
        private String createTime;
        private String afterProcess;
        private String flag;
         private String vatNumber;
         private String addSoft;
         private String kind;

        public String getWareDate() {
            return wareDate;
        }

        public void setWareDate(String wareDate) {
            this.wareDate = wareDate;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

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

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getFactoryStockId() {
            return factoryStockId;
        }

        public void setFactoryStockId(String factoryStockId) {
            this.factoryStockId = factoryStockId;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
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

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAfterProcess() {
            return afterProcess;
        }

        public void setAfterProcess(String afterProcess) {
            this.afterProcess = afterProcess;
        }
        /**
         * Declared after the accessors, but it is an ordinary instance field like the others and
         * starts as null.
         */
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
