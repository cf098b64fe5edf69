/*
 * Holds one process record under result plus the trackimageurl and thumbnailimage strings, the
 * single-record counterpart of processDetailList. ResultBean covers most of processDetail's fields
 * and adds vatNo, technologyType, content, shrinkageRate and colorFastness, but it has no problem
 * or message list. Its ids are primitive int and createTime is a primitive long, so absent values
 * read as 0 rather than null. The getters return fields as stored, with no conversion to or from
 * the processDetail types.
 */
package com.talvanix.superfollower.bean;

public class setProcessBean {
    /**
     * Null until setResult is called, so callers chaining getResult().getX() need a null check
     * first.
     */
    private ResultBean result;
    private String trackimageurl;
    private String thumbnailimage;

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
     * Static nested, so it can be created on its own without a setProcessBean instance, unlike
     * processDetail.ProcessProblemDTO.
     */
    public static class ResultBean {
        /**
         * techId, processId and operatorId are primitive int, so a missing value cannot be told
         * apart from a real 0, and ids above Integer.MAX_VALUE (2147483647) do not fit, whereas
         * processDetail stores the same names as Long.
         */
        private int techId;
        private String no;
        private String name;
        private String title;
        /**
         * vatNo is a separate field from vatNumber below; nothing here copies one into the other.
         */
        private String vatNo;
        private String technologyType;
        private int processId;
        private String vatNumber;
        private String colorPrintNo;
        private String width;
        private String grams;
        private String widthRequire;
        private String images;
        private String remark;
        /**
         * createTime is a long while updateTime is a String, so the two timestamps need different
         * handling, and a createTime of 0 can mean either unset or an actual 0.
         */
        private long createTime;
        private String updateTime;
        private int operatorId;
        private String operatorName;
        /**
         * content has no counterpart in processDetail; it is plain text and nothing here parses
         * it.
         */
        private String content;
        /**
         * shrinkageRate and colorFastness are text fields that processDetail has no place for.
         */
        private String shrinkageRate;
        private String colorFastness;
        /**
         * Same width and gram display fields as processDetail; their accessors are scattered (the
         * maxWidthInch getter and setter are split by the shrinkageRate and colorFastness pairs),
         * but they still form ordinary bean properties by name.
         */
        private String maxWidthInch;
        private String minWidthInch;
        private String gramsShowType;
        private String widthShowType;
        private String gram;

        public String getGram() {
            return gram;
        }

        public void setGram(String gram) {
            this.gram = gram;
        }

        public String getMaxWidthInch() {
            return maxWidthInch;
        }

        public String getShrinkageRate() {
            return shrinkageRate;
        }

        public void setShrinkageRate(String shrinkageRate) {
            this.shrinkageRate = shrinkageRate;
        }

        public String getColorFastness() {
            return colorFastness;
        }

        public void setColorFastness(String colorFastness) {
            this.colorFastness = colorFastness;
        }

        public void setMaxWidthInch(String maxWidthInch) {
            this.maxWidthInch = maxWidthInch;
        }

        public String getMinWidthInch() {
            return minWidthInch;
        }

        public void setMinWidthInch(String minWidthInch) {
            this.minWidthInch = minWidthInch;
        }

        public String getGramsShowType() {
            return gramsShowType;
        }

        public void setGramsShowType(String gramsShowType) {
            this.gramsShowType = gramsShowType;
        }

        public String getWidthShowType() {
            return widthShowType;
        }

        public void setWidthShowType(String widthShowType) {
            this.widthShowType = widthShowType;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        /**
         * Returns the primitive, so 0 when the value was never set.
         */
        public int getProcessId() {
            return processId;
        }

        public void setProcessId(int processId) {
            this.processId = processId;
        }

        public int getTechId() {
            return techId;
        }

        public void setTechId(int techId) {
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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(int operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
