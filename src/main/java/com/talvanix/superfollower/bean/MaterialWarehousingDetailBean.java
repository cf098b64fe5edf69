/*
 * Holds one material warehousing detail record: a single nested ResultBean under the result field,
 * carrying seventeen text fields with plain getters and setters. Nothing is validated or
 * converted, so every value stays a String that callers must parse themselves, including
 * numeric-looking ones such as gram, kgMeter and volume. An unset field reads as null.
 */
package com.talvanix.superfollower.bean;

public class MaterialWarehousingDetailBean {

    /**
     * Null until setResult is called, so a caller chaining getResult().getX() must check for null
     * first or get a NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an enclosing MaterialWarehousingDetailBean
     * instance. Its instances do not depend on the outer object.
     */
    public static class ResultBean {

        private String backgroundColor;

        private String colorNo;

        /**
         * gram and grams are two independent fields. Setting one leaves the other unchanged, so
         * code must read the one that was actually set.
         */
        private String gram;

        private String grams;

        /**
         * images is a single String, not a list. Any splitting into several entries is left to the
         * caller.
         */
        private String images;

        private String kgMeter;

        private String level;

        private String materialName;

        private String operatorName;

        private String position;

        private String printNo;

        private String remark;

        private String supplierName;

        private String unit;

        /**
         * vatNo and vatNumber are likewise separate fields, and nothing keeps them in step.
         */
        private String vatNo;

        private String vatNumber;

        private String volume;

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

        public String getGram() {
            return gram;
        }

        public void setGram(String gram) {
            this.gram = gram;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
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

        /**
         * Like every setter here, this stores the value exactly as given, with no trimming or
         * check, so null or an empty string is kept unchanged.
         */
        public void setVolume(String volume) {
            this.volume = volume;
        }
    }
}
