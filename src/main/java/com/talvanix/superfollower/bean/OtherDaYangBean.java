/*
 * Holds a single record, in the shape of the JSON sample below, under result, alongside two
 * top-level image strings. ResultBean stores each attribute as a string, except createTime, which
 * is a primitive long and so reads 0 when never set. Every accessor simply stores or returns its
 * field, with no checks or links between fields, so consistency among related values is up to
 * whoever fills the bean.
 */
package com.talvanix.superfollower.bean;

/**
 * Unlike the list-wrapping beans in this package, result here is one object, not a list.
 */
public class OtherDaYangBean {
    /**
     * result : {"colorPrintNo":"印号色号","remark":"这是备注不是描述","zaPrice":"织厂价格","grams":"426","images":"|/f01/M00/08/39/rBRJo1k4XQuANS83AABfLXkvTfc973.jpg|/f01/M00/08/39/rBRJo1k4XQuAbA1WAABR2S37wWc532.jpg|/f01/M00/08/39/rBRJo1k4XQuAALX3AABbT0-s5TA220.jpg|/f01/M00/08/39/rBRJo1k4XQuAALX3AABbT0-s5TA220.jpg","colorSampleBias":"审色复样偏差","width":"1","material":"产品基础编号","content":"这是描述不是备注","widthRequire":"1","name":"产品名称","kgMeter":"50","size":"1*02","techId":"工艺ID","cardList":"22","operatorId":"106","shadeBias":"缸差","stockList":"001","orderId":"0a39c3a9948b42e995984892f39dd985","clothLevel":"一等品","backgroundColor":"底色","discountPrice":"优惠价","level":"级别","technologyType":"技术类型","addSoft":"是否加软","materialProductName":"物料产品名称","defect":"瑕疵","unit":"0","materialName":"物料名称","title":"物料名称","destinationId":"目的地ID","volume":"100","colorNo":"色号","returnPosition":"进退方","vatNumber":"缸号","vatNo":"12345","printNo":"印号","no":"产品编号"}
     */

    private ResultBean result;
    /**
     * trackimageurl and thumbnailimage sit beside result rather than inside it, so they are read
     * from the outer bean.
     */
    private String trackimageurl;
    private String thumbnailimage;

    /**
     * Returns the single record, or null when none was set; check for null before reading its
     * fields.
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
     * Field names match the keys in the sample, so keep them aligned when renaming.
     */
    public static class ResultBean {
        /**
         * colorPrintNo : 印号色号
         * remark : 这是备注不是描述
         * zaPrice : 织厂价格
         * grams : 426
         * images : |/f01/M00/08/39/rBRJo1k4XQuANS83AABfLXkvTfc973.jpg|/f01/M00/08/39/rBRJo1k4XQuAbA1WAABR2S37wWc532.jpg|/f01/M00/08/39/rBRJo1k4XQuAALX3AABbT0-s5TA220.jpg|/f01/M00/08/39/rBRJo1k4XQuAALX3AABbT0-s5TA220.jpg
         * colorSampleBias : 审色复样偏差
         * width : 1
         * material : 产品基础编号
         * content : 这是描述不是备注
         * widthRequire : 1
         * name : 产品名称
         * kgMeter : 50
         * size : 1*02
         * cardList : 22
         * operatorId : 106
         * shadeBias : 缸差
         * stockList : 001
         * orderId : 0a39c3a9948b42e995984892f39dd985
         * clothLevel : 一等品
         * backgroundColor : 底色
         * discountPrice : 优惠价
         * level : 级别
         * technologyType : 技术类型
         * addSoft : 是否加软
         * materialProductName : 物料产品名称
         * defect : 瑕疵
         * unit : 0
         * materialName : 物料名称
         * title : 物料名称
         * destinationId : 目的地ID
         * volume : 100
         * colorNo : 色号
         * returnPosition : 进退方
         * vatNumber : 缸号
         * vatNo : 12345
         * printNo : 印号
         * no : 产品编号
         * processId : 工序id
         * techId : 工艺id
         */

        private String processId;

        /**
         * processId and techId are listed at the end of the field comment; their accessors come
         * before the fields, which Java allows.
         */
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

        private String techId;
        private String colorPrintNo;
        private String remark;
        /**
         * createTime is a long while updateTime is a String, so the two timestamps need different
         * handling. An unset createTime reads 0, not null.
         */
        private long createTime;
        private String zaPrice;
        private String grams;
        /**
         * operatorName pairs with operatorId (sample "106"), but the two are set separately and
         * nothing ties them together.
         */
        private String operatorName;
        /**
         * In the sample, the value starts with "|" and uses "|" between paths. Splitting it on "|"
         * therefore gives an empty first element, which must be skipped.
         */
        private String images;
        private String colorSampleBias;
        private String width;
        /**
         * material, materialName, materialProductName and title are distinct fields. The sample
         * gives materialName and title the same description, yet each is set on its own.
         */
        private String material;
        /**
         * content and remark hold different text: the sample labels one as the description and the
         * other as a remark, so they must not be swapped.
         */
        private String content;
        private String widthRequire;
        private String name;
        private String kgMeter;
        private String size;
        /**
         * cardList and stockList are plain strings, not collections; the sample holds "22" and
         * "001", and the leading zero of "001" is kept.
         */
        private String cardList;
        private String operatorId;
        private String shadeBias;
        private String stockList;
        private String orderId;
        private String clothLevel;
        private String backgroundColor;
        private String discountPrice;
        private String level;
        private String updateTime;
        private String technologyType;
        private String addSoft;
        private String materialProductName;
        private String defect;
        /**
         * The sample holds "0"; read kgMeter and volume together with this code before treating
         * them as quantities.
         */
        private String unit;
        private String materialName;
        private String title;
        private String destinationId;
        private String volume;
        private String colorNo;
        private String returnPosition;
        private String vatNumber;
        /**
         * vatNo (sample "12345") is a separate field from vatNumber, and the two can differ.
         */
        private String vatNo;
        private String printNo;
        private String no;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getDestinationId() {
            return destinationId;
        }

        public void setDestinationId(String destinationId) {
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

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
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

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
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

        /**
         * Returns 0 when the value was never set, because a primitive long cannot be null; a 0
         * result is indistinguishable from an explicit zero.
         */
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

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getClothLevel() {
            return clothLevel;
        }

        public void setClothLevel(String clothLevel) {
            this.clothLevel = clothLevel;
        }

        public String getDefect() {
            return defect;
        }

        public void setDefect(String defect) {
            this.defect = defect;
        }

        public String getShadeBias() {
            return shadeBias;
        }

        public void setShadeBias(String shadeBias) {
            this.shadeBias = shadeBias;
        }

        public String getColorSampleBias() {
            return colorSampleBias;
        }

        public void setColorSampleBias(String colorSampleBias) {
            this.colorSampleBias = colorSampleBias;
        }

        /**
         * patternSimilarity is declared below its accessors and does not appear in the sample
         * above.
         */
        public String getPatternSimilarity() {
            return patternSimilarity;
        }

        public void setPatternSimilarity(String patternSimilarity) {
            this.patternSimilarity = patternSimilarity;
        }

        public String getReturnPosition() {
            return returnPosition;
        }

        public void setReturnPosition(String returnPosition) {
            this.returnPosition = returnPosition;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        public String getMaterialProductName() {
            return materialProductName;
        }

        public void setMaterialProductName(String materialProductName) {
            this.materialProductName = materialProductName;
        }

        /**
         * Declared after the methods that use it, which Java permits.
         */
        private String patternSimilarity;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCardList() {
            return cardList;
        }

        public void setCardList(String cardList) {
            this.cardList = cardList;
        }

        public String getStockList() {
            return stockList;
        }

        public void setStockList(String stockList) {
            this.stockList = stockList;
        }
    }
}
