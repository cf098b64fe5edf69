/*
 * Wraps a single warehouse-destination record together with two image strings that sit beside it
 * at the top level rather than inside the record. The nested ResultBean is a wide, flat, mutable
 * holder. It covers the storage place and the goods stored there, prices, shipping versus billing
 * units and weights, and order, process and approval ids. It also holds the operator, timestamps,
 * and several list-like values kept as single strings. There is no logic: each field is read and
 * written through its own getter and setter, and nothing is derived. Nothing keeps related fields
 * in step, so callers that update one of a linked pair must update the other themselves.
 */
package com.talvanix.superfollower.bean;

public class ShowDestinationWarehousingBean {

    /**
     * A single object rather than a list, unlike ShipmentProcessSurveyBean; it is null until
     * setResult is called.
     */
    private ResultBean result;

    /**
     * These two strings belong to the wrapper, not to ResultBean, so code holding only the
     * ResultBean cannot reach them.
     */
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
     * Static nested, so it can be created and filled without a wrapper instance and then attached
     * through setResult.
     */
    public static class ResultBean {
        /**
         * destinationId : 目的地仓位ID
         * no : 目的地仓位编号
         * name : 仓库名
         * title : 仓库地址
         * material : 材质ID（材质的ID）
         * materialName : 材质名称
         * level : 商品等级
         * volume : 体积
         * unit : 体积单位
         * zaPrice : 查询版的单价
         * discountPrice : 折扣价
         * vatNumber : 字库总数量
         * colorPrintNo : 长版的色号和印号
         * backgroundColor : 底色
         * width : 幅宽
         * grams : 克重
         * widthRequire : 幅宽要求
         * images : 其他图片
         * remark : 备注
         * createTime : 创建时间
         * updateTime : 更新时间
         * operatorId : 操作人ID
         * operatorName : 操作人姓名
         * orderId : 订单Id
         * techId:建流程后会生成一个技术员审批ID
         * shippingUnit : 开单单位
         * billingUnit : 出货单位
         * shippingKgMeter : 开单公斤米
         * billingKgMeter : 出货公斤米
         */

        private String destinationId;
        private String no;
        private String name;
        private String title;
        private String material;
        private String materialName;
        private String level;
        private String volume;
        private String kgMeter;
        private String unit;
        /**
         * zaPrice and discountPrice are separate strings; no discount is computed from zaPrice
         * here, so both must be supplied.
         */
        private String zaPrice;
        private String discountPrice;
        private String vatNumber;
        /**
         * colorPrintNo is stored independently of the separate colorNo and printNo fields below;
         * setting either of those does not change it, and the reverse holds too.
         */
        private String colorPrintNo;
        private String printNo;
        private String colorNo;
        private String backgroundColor;
        private String width;
        private String grams;
        private String widthRequire;
        /**
         * Several images are packed into this one String; the class does not split it, so the
         * separator format is whatever the producer used.
         */
        private String images;
        private String remark;
        /**
         * createTime is a long and defaults to 0 when never set, while updateTime is a String, so
         * the two timestamps need different handling when compared or shown.
         */
        private long createTime;
        private String updateTime;
        private String operatorId;
        private String operatorName;
        private String orderId;
        private String techId;
        /**
         * The shipping and billing unit and kgMeter pairs are four independent fields; a change to
         * one side is not mirrored to the other.
         */
        private String shippingUnit;
        private String billingUnit;
        private String shippingKgMeter;
        private String billingKgMeter;

        /**
         * 字库编号
         */
        private String vatNo;

        /**
         * 加软
         */
        private String addSoft;

        /**
         * 技术类型
         */
        private String technologyType;

        /**
         * processId sits next to techId and orderId as another cross-reference kept as text; the
         * bean never checks that they belong to the same order.
         */
        private String processId;

        /**
         * 仓位内容 （list类型String）
         */
        private String content;

        /**
         * cardList and stockList, like content above, hold list data as a single String; callers
         * must parse them and should expect null when the value was never set.
         */
        private String cardList;
        private String stockList;

        public String getShippingKgMeter() {
            return shippingKgMeter;
        }

        public void setShippingKgMeter(String shippingKgMeter) {
            this.shippingKgMeter = shippingKgMeter;
        }

        public String getBillingKgMeter() {
            return billingKgMeter;
        }

        public void setBillingKgMeter(String billingKgMeter) {
            this.billingKgMeter = billingKgMeter;
        }

        public String getShippingUnit() {
            return shippingUnit;
        }

        public void setShippingUnit(String shippingUnit) {
            this.shippingUnit = shippingUnit;
        }

        public String getBillingUnit() {
            return billingUnit;
        }

        public void setBillingUnit(String billingUnit) {
            this.billingUnit = billingUnit;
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

        /**
         * width, grams and widthRequire are text, so a width of 150 arrives as "150" and needs
         * parsing before any numeric comparison.
         */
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
         * Returns 0 rather than null for a record whose creation time was never supplied, so 0
         * cannot be told apart from a real value of 0.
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

        /**
         * vatNo is a single code while vatNumber holds a count; both are Strings and neither is
         * checked against the other.
         */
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

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        /**
         * Returns the raw string; turning it into a list is up to the caller.
         */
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

        /**
         * Like every setter here, stores the value unchanged, with no trimming, format check or
         * null guard.
         */
        public void setStockList(String stockList) {
            this.stockList = stockList;
        }
    }
}
