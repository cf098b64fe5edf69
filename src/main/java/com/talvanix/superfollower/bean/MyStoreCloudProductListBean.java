/*
 * Carries a list of stock product entries as a serializable result: the outer bean holds only the
 * result list, and each ResultBean holds one entry's fields as Strings. Callers fill a ResultBean
 * through its setters, gather entries in a List and pass the list to setResult; getResult gives
 * back that same list reference, or null if none was set. Accessors are plain reads and writes, so
 * no call order is needed and no value is checked.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class MyStoreCloudProductListBean implements Serializable {

    /**
     * The list is stored as given, not copied, so adding to or removing from it after setResult
     * changes what getResult returns; serializing the bean also requires the list implementation
     * and its entries to be serializable.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so an entry can be created without an outer instance and serialized on its
     * own.
     */
    public static class ResultBean implements Serializable {

        private String factoryStockId;
        private String materialType;
        private String productNo;
        private String productName;
        private String colorNo;
        private String backgroundColor;
        private String printNo;
        private String addSoft;
        private String afterProcess;
        private String level;
        /**
         * Named vatNumber rather than vatNo as in MuchProductBean, so the two beans' accessors do
         * not line up by name.
         */
        private String vatNumber;
        private String volume;
        private String kgMeter;
        private String unit;
        private String stockType;
        private String orderId;
        private String factoryId;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "factoryStockId=" + factoryStockId +
                    ", materialType='" + materialType + '\'' +
                    ", productNo='" + productNo + '\'' +
                    ", productName='" + productName + '\'' +
                    ", colorNo='" + colorNo + '\'' +
                    ", backgroundColor='" + backgroundColor + '\'' +
                    ", printNo='" + printNo + '\'' +
                    ", addSoft='" + addSoft + '\'' +
                    ", afterProcess='" + afterProcess + '\'' +
                    ", level='" + level + '\'' +
                    ", vatNumber=" + vatNumber +
                    ", volume=" + volume +
                    ", kgMeter=" + kgMeter +
                    ", unit='" + unit + '\'' +
                    ", stockType='" + stockType + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", factoryId='" + factoryId + '\'' +
                    '}';
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * The only constructor, taking no arguments and leaving every field null, so entries start
         * empty and are filled through setters.
         */
        public ResultBean() {
        }

        public String getFactoryStockId() {
            return factoryStockId;
        }

        public void setFactoryStockId(String factoryStockId) {
            this.factoryStockId = factoryStockId;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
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

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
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

        public String getAfterProcess() {
            return afterProcess;
        }

        public void setAfterProcess(String afterProcess) {
            this.afterProcess = afterProcess;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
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

        /**
         * stockType is plain text; nothing here limits it to a fixed set of values.
         */
        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }
    }
}
