/*
 * Holds one nested ResultBean record plus two text fields, read and written through plain getters
 * and setters that do no validation or conversion. The nested ResultBean is a flat holder in which
 * every value is a String, including those named like prices, widths and times, so any parsing is
 * left to callers. The outer fields and the nested record are set and read independently, and all
 * of them start as null.
 */
package com.talvanix.superfollower.bean;

public class CustomerProcessBean {

    /**
     * Null until setResult stores a record, so callers reading nested fields should check it
     * first.
     */
    private ResultBean result;
    /**
     * Stored exactly as given with no format check; it is independent of the nested record's
     * images field.
     */
    private String trackimageurl;
    private String thumbnailimage;

    /**
     * Returns the stored reference, not a copy, so changes made through its setters show up in
     * this bean.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getThumbnailimage() {
        return thumbnailimage;
    }

    public void setThumbnailimage(String thumbnailimage) {
        this.thumbnailimage = thumbnailimage;
    }

    /**
     * Static nested class, so it can be created and filled without an outer CustomerProcessBean;
     * it keeps no link back to one.
     */
    public static class ResultBean {

        /**
         * vatNo and vatNumber below are two separate fields with their own accessors; setting one
         * leaves the other unchanged.
         */
        private String vatNo;
        private String processId;
        private String techId;
        private String no;
        private String name;
        private String title;
        private String material;
        private String level;
        private String volume;
        private String kgMeter;
        private String unit;
        /**
         * Price values are kept as text, so any arithmetic or comparison needs the caller to parse
         * them and handle null or non-numeric content.
         */
        private String zaPrice;
        private String discountPrice;
        private String vatNumber;
        private String colorPrintNo;
        /**
         * width and widthRequire are distinct fields; neither is derived from or checked against
         * the other.
         */
        private String width;
        private String grams;
        private String widthRequire;
        /**
         * Held as a single String, not a list; any splitting into several entries is left to the
         * caller.
         */
        private String images;
        private String remark;
        /**
         * Both times are Strings here, unlike the long times in DraftsBean's order records, so
         * code handling both needs a conversion.
         */
        private String createTime;
        private String updateTime;
        /**
         * operatorId and operatorName are stored independently; nothing keeps them consistent with
         * each other.
         */
        private String operatorId;
        private String operatorName;
        private String technologyType;
        private String content;

        public String getVatNo() {
            return vatNo;
        }

        /**
         * Stores the argument as is, null included, with no trimming or check; the other setters
         * in this class behave the same way.
         */
        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getTechId() {
            return techId;
        }

        public void setTechId(String techId) {
            this.techId = techId;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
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

        public String getZaPrice() {
            return zaPrice;
        }

        public void setZaPrice(String zaPrice) {
            this.zaPrice = zaPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(String colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getWidthRequire() {
            return widthRequire;
        }

        public void setWidthRequire(String widthRequire) {
            this.widthRequire = widthRequire;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
