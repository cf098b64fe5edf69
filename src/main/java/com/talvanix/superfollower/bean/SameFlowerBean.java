/*
 * Holds one record as plain mutable state: an outer object carrying a nested ResultBean and two
 * string fields beside it, all filled through setters and read back through getters. Nothing here
 * computes, validates, converts or copies. Each getter returns exactly what the matching setter
 * last stored. If a field was never set, the getter returns the Java default: null for references
 * and 0 for the int and long fields. Most ResultBean fields are typed Object, so a caller reading
 * them must check the runtime type and cast it.
 */
package com.talvanix.superfollower.bean;

//相同花型

public class SameFlowerBean {

    /**
     * The nested record is null until setResult is called, so a caller of getResult must handle
     * that case before reading any field inside it.
     */
    private ResultBean result;
    /**
     * Stored and returned as the raw string given; no format check happens here, and null or empty
     * values pass through unchanged.
     */
    private String trackimageurl;
    /**
     * Independent of trackimageurl; setting one of these two strings never touches the other.
     */
    private String thumbnailimage;

    /**
     * Returns the stored ResultBean instance itself, not a copy, so changes made through the
     * returned object are seen by every holder of this bean.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the reference wholesale; passing null clears the nested record and leaves the two
     * string fields as they were.
     */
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
     * Static nested class, so it can be created and filled on its own without an outer instance
     * and attached afterwards through setResult.
     */
    public static class ResultBean {

        /**
         * Primitive int, so an unset value reads as 0, which a caller cannot tell apart from a
         * real 0; techId and operatorId behave the same way.
         */
        private int processId;
        private int techId;
        private String orderId;
        /**
         * Typed Object, so the getter hands back whatever runtime type was stored, such as a
         * String, a Number or null, and the caller must test with instanceof before casting, since
         * a wrong cast throws ClassCastException.
         */
        private Object destinationId;
        private String no;
        private String name;
        private String title;
        /**
         * The same Object typing applies to every field below that is not listed here; the only
         * String fields are orderId, no, name, title, images, remark, operatorName and
         * technologyType.
         */
        private Object material;
        private Object materialName;
        private Object level;
        private Object volume;
        private Object kgMeter;
        private Object unit;
        /**
         * Price-named fields are Object rather than a numeric type, so any arithmetic needs an
         * explicit conversion by the caller; this class does no parsing or rounding.
         */
        private Object zaPrice;
        private Object discountPrice;
        private Object vatNumber;
        private Object colorPrintNo;
        private Object colorNo;
        private Object printNo;
        private Object backgroundColor;
        private Object width;
        private Object grams;
        private Object widthRequire;
        private String images;
        private String remark;
        /**
         * The only long field: an unset value reads as 0, while updateTime is typed Object and
         * reads as null, so the two times report a missing value differently.
         */
        private long createTime;
        private Object updateTime;
        private int operatorId;
        private String operatorName;
        private Object vatNo;
        private Object addSoft;
        private Object clothLevel;
        private Object defect;
        private Object shadeBias;
        private Object colorSampleBias;
        private Object patternSimilarity;
        private Object returnPosition;
        private Object size;
        private String technologyType;
        private Object materialProductName;
        private Object content;
        /**
         * Despite the list-style names, cardList and stockList are plain Object; no element type
         * is enforced, so a caller expecting a collection must confirm the runtime type first.
         */
        private Object cardList;
        private Object stockList;

        /**
         * Accessors map one-to-one onto the fields: each getter returns its field directly, and
         * each setter overwrites only its own field, with no side effects.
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns the stored object as is; if a mutable object was stored, changes made through it
         * also change what this bean holds.
         */
        public Object getDestinationId() {
            return destinationId;
        }

        public void setDestinationId(Object destinationId) {
            this.destinationId = destinationId;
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

        public Object getMaterial() {
            return material;
        }

        public void setMaterial(Object material) {
            this.material = material;
        }

        public Object getMaterialName() {
            return materialName;
        }

        public void setMaterialName(Object materialName) {
            this.materialName = materialName;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getVolume() {
            return volume;
        }

        public void setVolume(Object volume) {
            this.volume = volume;
        }

        public Object getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(Object kgMeter) {
            this.kgMeter = kgMeter;
        }

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        public Object getZaPrice() {
            return zaPrice;
        }

        public void setZaPrice(Object zaPrice) {
            this.zaPrice = zaPrice;
        }

        public Object getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(Object discountPrice) {
            this.discountPrice = discountPrice;
        }

        public Object getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(Object vatNumber) {
            this.vatNumber = vatNumber;
        }

        public Object getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(Object colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
        }

        public Object getColorNo() {
            return colorNo;
        }

        public void setColorNo(Object colorNo) {
            this.colorNo = colorNo;
        }

        public Object getPrintNo() {
            return printNo;
        }

        public void setPrintNo(Object printNo) {
            this.printNo = printNo;
        }

        public Object getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(Object backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public Object getWidth() {
            return width;
        }

        public void setWidth(Object width) {
            this.width = width;
        }

        public Object getGrams() {
            return grams;
        }

        public void setGrams(Object grams) {
            this.grams = grams;
        }

        public Object getWidthRequire() {
            return widthRequire;
        }

        public void setWidthRequire(Object widthRequire) {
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

        /**
         * Returns 0 when nothing was ever set; this class attaches no unit to the number.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns Object, so comparing it with the long from getCreateTime needs a conversion by
         * the caller first; none happens here.
         */
        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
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

        public Object getVatNo() {
            return vatNo;
        }

        public void setVatNo(Object vatNo) {
            this.vatNo = vatNo;
        }

        public Object getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(Object addSoft) {
            this.addSoft = addSoft;
        }

        public Object getClothLevel() {
            return clothLevel;
        }

        public void setClothLevel(Object clothLevel) {
            this.clothLevel = clothLevel;
        }

        public Object getDefect() {
            return defect;
        }

        public void setDefect(Object defect) {
            this.defect = defect;
        }

        public Object getShadeBias() {
            return shadeBias;
        }

        public void setShadeBias(Object shadeBias) {
            this.shadeBias = shadeBias;
        }

        public Object getColorSampleBias() {
            return colorSampleBias;
        }

        public void setColorSampleBias(Object colorSampleBias) {
            this.colorSampleBias = colorSampleBias;
        }

        public Object getPatternSimilarity() {
            return patternSimilarity;
        }

        public void setPatternSimilarity(Object patternSimilarity) {
            this.patternSimilarity = patternSimilarity;
        }

        public Object getReturnPosition() {
            return returnPosition;
        }

        public void setReturnPosition(Object returnPosition) {
            this.returnPosition = returnPosition;
        }

        public Object getSize() {
            return size;
        }

        public void setSize(Object size) {
            this.size = size;
        }

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        public Object getMaterialProductName() {
            return materialProductName;
        }

        public void setMaterialProductName(Object materialProductName) {
            this.materialProductName = materialProductName;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        /**
         * Returns the raw Object; iterating over it needs a cast to a collection type that the
         * caller has checked.
         */
        public Object getCardList() {
            return cardList;
        }

        public void setCardList(Object cardList) {
            this.cardList = cardList;
        }

        public Object getStockList() {
            return stockList;
        }

        /**
         * Last setter of the record; like the others it stores the reference without copying, so
         * the object stays shared with the caller that passed it.
         */
        public void setStockList(Object stockList) {
            this.stockList = stockList;
        }
    }
}
