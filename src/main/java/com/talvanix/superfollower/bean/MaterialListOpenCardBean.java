/*
 * Holds a list of material records, each a flat set of text fields exposed through matching getter
 * and setter pairs. The outer class wraps only that list under result, while the static nested
 * ResultBean carries the values of one record. No accessor validates, converts or copies anything:
 * every field starts as null and each setter stores exactly the reference it is given, so readers
 * must handle null for anything not yet set.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class MaterialListOpenCardBean {

    /**
     * Null until setResult is called; the list is kept by reference, so later changes made through
     * the caller's list are visible here too.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so records can be created and filled without an outer MaterialListOpenCardBean
     * instance; no field is required and none depends on another.
     */
    public  static class ResultBean  {
        /**
         * Every field in this record is a String, including quantity-like ones such as volume and
         * kgMeter, so any arithmetic needs the caller to parse the text and cope with empty or
         * malformed values.
         */
        private String greyCloth;
        private String greyClothNo;

        private String factoryStockId;
        /**
         * materialType: 物料类型
         */
        private String materialType;
        /**
         * productName: 物料品名
         */
        private String productName;
        /**
         * colorNo: 色号
         */
        private String colorNo;
        /**
         * backgroundColor: 底色
         */
        private String backgroundColor;
        /**
         * printNo: 花号
         */
        private String printNo;
        private String addSoft;
        /**
         * afterProcess: 后处理
         */
        private String afterProcess;
        /**
         * level: 级别
         */
        private String level;
        /**
         * vatNumber: 缸号
         */
        private String vatNumber;
        /**
         * volume: 数量
         */
        private String volume;

        public String getGreyCloth() {
            return greyCloth;
        }

        public void setGreyCloth(String greyCloth) {
            this.greyCloth = greyCloth;
        }

        public String getGreyClothNo() {
            return greyClothNo;
        }

        public void setGreyClothNo(String greyClothNo) {
            this.greyClothNo = greyClothNo;
        }

        /**
         * Declared among the accessors rather than with the other fields, but treated the same
         * way: null until setKgMeter stores a value.
         */
        private String kgMeter;

        /**
         * unit: 单位
         */
        private String unit;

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

        /**
         * Returns the quantity exactly as the text that was set, with no numeric conversion or
         * unit handling; pair it with getUnit to interpret it.
         */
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
    }
}
