/*
 * Holds a list of stock rows, each describing one item of goods by product, colour, print,
 * material, batch, grade, quantity, unit, storage position and fabric width and weight. The outer
 * class only wraps that list. Each ResultBean row is a plain mutable record with a getter and
 * setter per field, and it has no logic or validation. Its only defaults are Java's own: null for
 * the strings and 0 for the ints. Nothing is copied or checked on the way in or out, so every
 * reader and writer works on the same list and row objects.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class ShipmentProcessSurveyBean {

    /**
     * Stays null until setResult is called, so code that loops over it must check for null first;
     * an empty list is kept as given rather than replaced.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference itself, so later adds or removes on that list show up
     * through getResult, and passing null clears the result.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so rows can be created without an outer instance, e.g. new
     * ShipmentProcessSurveyBean.ResultBean(), filled, and then added to the outer list.
     */
    public static class ResultBean {
        /**
         * 商品编号
         */
        private String productNo;
        /**
         * 品名名称
         */
        private String productName;
        /**
         * 色号
         */
        private String colorNo;
        /**
         * 底色
         */
        private String backgroundColor;
        /**
         * 印号
         */
        private String printNo;
        /**
         * 材质名称
         */
        private String materialType;
        /**
         * Held as an int, so a row whose id was never set reads 0 rather than null, and a missing
         * id cannot be told from a real 0. The detail line in ShippingOutBean keeps a stock-row id
         * as a String, so copying across needs a conversion such as String.valueOf(12), which
         * gives "12".
         */
        private int myStockMoreId;

        /**
         * Also an int that defaults to 0 when never set.
         */
        private int myStockId;
        /**
         * 字号
         */
        private String vatNo;
        /**
         * 批次
         */
        private String batchNo;
        /**
         * 来源方式
         */
        private String sourceWay;
        /**
         * 等级
         */
        private String level;
        /**
         * 加软
         */
        private String addSoft;
        /**
         * 米
         */
        private int volume;
        /**
         * 公斤
         */
        private int kgMeter;
        /**
         * 单位
         */
        private String unit;
        /**
         * 仓位
         */
        private String position;
        /**
         * 宽度
         */
        private String width;
        /**
         * 幅宽要求
         */
        private String widthRequirement;
        /**
         * 克重
         */
        private String grams;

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

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public int getMyStockMoreId() {
            return myStockMoreId;
        }

        public void setMyStockMoreId(int myStockMoreId) {
            this.myStockMoreId = myStockMoreId;
        }

        public int getMyStockId() {
            return myStockId;
        }

        public void setMyStockId(int myStockId) {
            this.myStockId = myStockId;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getSourceWay() {
            return sourceWay;
        }

        public void setSourceWay(String sourceWay) {
            this.sourceWay = sourceWay;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        /**
         * Quantities here are whole ints, so a fractional amount like 12.5 cannot be stored; the
         * setter only accepts an int.
         */
        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public int getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(int kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * Width, grams and the width requirement are free text, not numbers, so any arithmetic or
         * range check on them needs parsing first and may meet non-numeric content.
         */
        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getWidthRequirement() {
            return widthRequirement;
        }

        public void setWidthRequirement(String widthRequirement) {
            this.widthRequirement = widthRequirement;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }
    }
}
