/*
 * Holds one selectable row of a product delivery list as a mutable, serializable record. It has
 * dozens of text fields for contract, order, source, warehouse, quantity, unit and quality data,
 * three boolean flags, and an optional nested DesignVat with its own volume, kgMeter and unit. No
 * method computes or checks anything: each accessor stores or returns its field unchanged.
 * Parsing, totals and consistency between related fields are left to the code that fills and reads
 * the object. Fields start as null, except isSelected and design (false) and isSelectable (true).
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole record, including the nested designVat, be written with
 * standard Java serialization. That only keeps working while every field type here (String,
 * boolean, DesignVat) is itself serializable.
 */
public class SelectProductDeliverGoodsFoldItemBean implements Serializable{

    /**
     * Every field is a String except the three booleans and designVat, so numbers, flags and times
     * arrive as text. Callers must parse them and handle null, because nothing here converts or
     * validates.
     */
    private String productName;
    private String createTime;
    private String updateTime;
    private String source;
    /**
     * followerLabelCustomize and labelCustomize are separate fields with no link between them, so
     * setting one leaves the other unchanged.
     */
    private String followerLabelCustomize;
    private String labelCustomize;
    /**
     * The two show-type strings are stored exactly as given; which values are meaningful is
     * decided by the code that reads them.
     */
    private String gramsShowType;
    private String widthShowType;
    /**
     * The inch width bounds are plain text, and nothing checks that the minimum is not above the
     * maximum or that either one parses as a number.
     */
    private String minWidthInch;
    private String maxWidthInch;
    private String ph;
    /**
     * The sale contract number, the sale contract id and contractPurchaseId are independent
     * values, so updating one never updates the others.
     */
    private String saleContractNo;
    private String saleContractId;
    private String contractPurchaseId;
    /**
     * The whether* fields are Strings rather than booleans, so each can be null or any text.
     * Readers compare against whatever values the data actually uses instead of testing a
     * true/false flag.
     */
    private String whetherQuality;
    private String sourceName;
    private String sourceId;
    private String sourceType;
    /**
     * giftNumber and sumGiftNumber are stored separately, and the total is never summed from the
     * per-item value here.
     */
    private String giftNumber;
    private String whetherArrange;
    private String arrangeOrderNo;
    private String ingredient;
    private String specification;
    private String whetherAllProduct;
    /**
     * Both conversion factors are stored independently as text, and nothing keeps one the inverse
     * of the other. A caller that changes one must set the other itself if both are read later.
     */
    private String kgToMeter;
    private String meterToKg;
    private String whetherHaveSeaShipping;

    /**
     * shipmentGap and billingGap are parallel text values, and neither is derived from the
     * shipping or billing totals in this class.
     */
    private String shipmentGap;
    private String shippingUnit;//"shippingUnit":"件",
    private String billingUnit;//"billingUnit":"米"
    /**
     * equalUnit is one text value in the colon-separated form shown in its note; nothing here
     * splits it into parts or parses them.
     */
    private String equalUnit;//"equalUnit":"1:2"

    /**
     * sumSelectVolume is set by callers and is not computed from isSelected or from any other
     * quantity field.
     */
    private String sumSelectVolume;
    private String whetherAllShipping;
    /**
     * Warehouse and area each keep a name and an id as separate fields, and the class never checks
     * that a name matches its id.
     */
    private String warehouseName;
    private String areaName;
    private String warehouseId;
    private String areaId;

    private String materialType;//材质/工艺
    private String productNo;//商品编号
    private String colorNo;//色号
    private String billingGap;//计价差

    /**
     * contractNo and orderId carry the same note but are distinct fields, so one can be set while
     * the other stays null.
     */
    private String contractNo;//订 单 号:
    private String orderId;//订 单 号:
    /**
     * kind and clothKind are two independent strings; reading one gives no information about the
     * other.
     */
    private String kind;
    private String clothKind;//种 类:
    /**
     * The total, shipping and billing figures are plain strings filled by callers. Since none is
     * derived from another, a shipping total larger than the overall total raises no error here.
     */
    private String sumKgMeter;//总公斤数
    private String sumVolume;//总匹数
    private String sumShippingKgMeter;//发货总公斤数
    private String sumShippingVolume;//发货匹数
    private String sumBillingKgMeter;//计价总公斤数
    private String sumBillingVolume;//计价匹数
    /**
     * New instances start unselected but selectable. The two flags are independent, so isSelected
     * can be true while isSelectable is false unless callers prevent it.
     */
    private boolean isSelected = false;//是否被选中
    private boolean isSelectable = true;//是否可选
    private String batchNo;
    private String sumGiftNumber;//总赠送匹数

    /**
     * The non-sea-shipment totals mirror the six totals above field for field. They are set on
     * their own, and nothing subtracts sea-shipment amounts to produce them.
     */
    private String noSeaShipmentSumKgMeter;//非海运总公斤数
    private String noSeaShipmentSumVolume;//非海运总匹数
    private String noSeaShipmentSumShippingKgMeter;//非海运发货总公斤数
    private String noSeaShipmentSumShippingVolume;//非海运发货匹数
    private String noSeaShipmentSumBillingKgMeter;//非海运计价总公斤数
    private String noSeaShipmentSumBillingVolume;//非海运计价匹数

    private String orderShippingTagIdFk; //发货单id
    private String whetherSeaShipmentOut; // 是否海运外（是/否）
    /**
     * alreadyShippingVolumeNo is text like the other quantities, so comparing it with a volume
     * needs parsing on the caller's side first.
     */
    private String alreadyShippingVolumeNo;// 已发货数量

    private String addSoft;
    private String vatNo;
    private String level;
    private String printNo;
    private String afterProcess;
    private String sourceWay;//进货渠道
    /**
     * volume, kgMeter and unit at this level are separate from the fields of the same names inside
     * DesignVat. Setting one set leaves the other untouched.
     */
    private String volume;//匹数
    /**
     * gram here and grams declared further down are two different fields with their own accessors.
     */
    private String gram;//克重
    private String paperTube;//纸管
    private String unit; //单位
    private String kgMeter; //公斤米


    /**
     * The getter returns the stored DesignVat reference itself, or null until setDesignVat is
     * called. Changing the returned object therefore changes this bean's design data.
     */
    public DesignVat getDesignVat() {
        return designVat;
    }
    public void setDesignVat(DesignVat designVat) {
        this.designVat = designVat;
    }

    /**
     * design and designVat are set independently, so design can be true while designVat is still
     * null. Readers must check both.
     */
    public boolean isDesign() {
        return design;
    }

    public void setDesign(boolean design) {
        this.design = design;
    }
    //设计标签数据
    private boolean design;
    /**
     * designVat holds the design-label quantities in its own object, apart from the top-level
     * volume, kgMeter and unit.
     */
    private DesignVat designVat;

    /**
     * As a static nested class, DesignVat needs no enclosing instance and can be built on its own.
     * It must be Serializable, or serializing a bean whose designVat is non-null would throw
     * NotSerializableException.
     */
    public static class DesignVat implements Serializable{
        private String volume;//匹数
        private String kgMeter;//公斤米
        private String unit;//单位

        public String getVolume() {
            return volume;
        }

        /**
         * The DesignVat setters store the text as given; no unit or number format is enforced.
         */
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


    /**
     * myStockMoreId and myStockId share the same note but are separate fields, stored apart from
     * warehouseId.
     */
    private String myStockMoreId; //仓库id
    private String myStockId; //仓库id


    public String getMyStockMoreId() {
        return myStockMoreId;
    }

    public void setMyStockMoreId(String myStockMoreId) {
        this.myStockMoreId = myStockMoreId;
    }

    public String getMyStockId() {
        return myStockId;
    }

    public void setMyStockId(String myStockId) {
        this.myStockId = myStockId;
    }


    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }



    /**
     * The isSelectable/setSelectable pair exposes a bean property named selectable, while the
     * field is named isSelectable. Tools that read accessors and tools that read fields therefore
     * see different names.
     */
    public boolean isSelectable() {
        return isSelectable;
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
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
     * This accessor and the ones after it use fields declared further down the class. Java allows
     * that inside method bodies, so moving the declarations changes nothing.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * width is independent of minWidthInch and maxWidthInch; nothing keeps it inside that range.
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

    /**
     * getGrams reads grams, not gram; the two weight fields are never synced.
     */
    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getNeedleInches() {
        return needleInches;
    }

    public void setNeedleInches(String needleInches) {
        this.needleInches = needleInches;
    }

    public String getYarnSticks() {
        return yarnSticks;
    }

    public void setYarnSticks(String yarnSticks) {
        this.yarnSticks = yarnSticks;
    }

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
     * images is a single String; nothing here splits, counts or validates what it holds.
     */
    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTwist() {
        return twist;
    }

    public void setTwist(String twist) {
        this.twist = twist;
    }

    public String getLightRequired() {
        return lightRequired;
    }

    public void setLightRequired(String lightRequired) {
        this.lightRequired = lightRequired;
    }

    public String getPackingRequired() {
        return packingRequired;
    }

    public void setPackingRequired(String packingRequired) {
        this.packingRequired = packingRequired;
    }

    public String getHandRequired() {
        return handRequired;
    }

    public void setHandRequired(String handRequired) {
        this.handRequired = handRequired;
    }

    public String getPhysicalIndicators() {
        return physicalIndicators;
    }

    public void setPhysicalIndicators(String physicalIndicators) {
        this.physicalIndicators = physicalIndicators;
    }

    public String getSalivaFastness() {
        return salivaFastness;
    }

    public void setSalivaFastness(String salivaFastness) {
        this.salivaFastness = salivaFastness;
    }

    public String getLightFastness() {
        return lightFastness;
    }

    public void setLightFastness(String lightFastness) {
        this.lightFastness = lightFastness;
    }

    public String getFireFastness() {
        return fireFastness;
    }

    public void setFireFastness(String fireFastness) {
        this.fireFastness = fireFastness;
    }

    public String getBurstFastness() {
        return burstFastness;
    }

    public void setBurstFastness(String burstFastness) {
        this.burstFastness = burstFastness;
    }

    public String getMoisturePerspiration() {
        return moisturePerspiration;
    }

    public void setMoisturePerspiration(String moisturePerspiration) {
        this.moisturePerspiration = moisturePerspiration;
    }

    public String getSlidingJoints() {
        return slidingJoints;
    }

    public void setSlidingJoints(String slidingJoints) {
        this.slidingJoints = slidingJoints;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    /**
     * These fields are declared after their accessors. Declaration order has no effect on
     * behaviour or on the serialized form's field set.
     */
    private String position;
    private String width; // 门幅(英寸)
    private String widthRequirement; //门幅要求
    private String grams; //克重
    private String needleInches; //针/英寸
    private String yarnSticks; //需要根数
    private String greyCloth; //坯纱
    private String greyClothNo; //坯纱缸号
    private String images; //图片

    private String twist; //捻度
    private String lightRequired; //灯光要求
    private String packingRequired; //包装要求
    private String handRequired; //手感要求
    private String physicalIndicators; //物理指标
    private String salivaFastness; //耐唾液色牢度
    private String lightFastness; //耐光色牢度
    private String fireFastness;
    private String burstFastness; //耐破(度)
    private String moisturePerspiration; //耐汗渍色牢度
    private String slidingJoints; //接缝滑移

    /**
     * seaShipment is stored separately from seaShipmentList and deletedSeaShipmentList, and no
     * method moves values between them.
     */
    private String seaShipment; //正在操作的海运

    public String getLabelCustomize() {
        return labelCustomize;
    }

    public void setLabelCustomize(String labelCustomize) {
        this.labelCustomize = labelCustomize;
    }

    public String getSeaShipment() {
        return seaShipment;
    }

    public void setSeaShipment(String seaShipment) {
        this.seaShipment = seaShipment;
    }

    /**
     * Despite the List suffix, this returns a plain String, so any entries inside it are encoded
     * and decoded outside this class.
     */
    public String getSeaShipmentList() {
        return seaShipmentList;
    }

    public void setSeaShipmentList(String seaShipmentList) {
        this.seaShipmentList = seaShipmentList;
    }

    public String getDeletedSeaShipmentList() {
        return deletedSeaShipmentList;
    }

    /**
     * Setting the deleted value does not remove anything from seaShipmentList; the two strings are
     * maintained separately by callers.
     */
    public void setDeletedSeaShipmentList(String deletedSeaShipmentList) {
        this.deletedSeaShipmentList = deletedSeaShipmentList;
    }

    public String getBillingGap() {
        return billingGap;
    }

    public void setBillingGap(String billingGap) {
        this.billingGap = billingGap;
    }

    public String getShipmentGap() {
        return shipmentGap;
    }

    public void setShipmentGap(String shipmentGap) {
        this.shipmentGap = shipmentGap;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSumKgMeter() {
        return sumKgMeter;
    }

    public void setSumKgMeter(String sumKgMeter) {
        this.sumKgMeter = sumKgMeter;
    }

    public String getSumVolume() {
        return sumVolume;
    }

    public void setSumVolume(String sumVolume) {
        this.sumVolume = sumVolume;
    }

    public String getSumShippingKgMeter() {
        return sumShippingKgMeter;
    }

    public void setSumShippingKgMeter(String sumShippingKgMeter) {
        this.sumShippingKgMeter = sumShippingKgMeter;
    }

    public String getSumShippingVolume() {
        return sumShippingVolume;
    }

    public void setSumShippingVolume(String sumShippingVolume) {
        this.sumShippingVolume = sumShippingVolume;
    }

    public String getSumBillingKgMeter() {
        return sumBillingKgMeter;
    }

    public void setSumBillingKgMeter(String sumBillingKgMeter) {
        this.sumBillingKgMeter = sumBillingKgMeter;
    }

    public String getSumBillingVolume() {
        return sumBillingVolume;
    }

    public void setSumBillingVolume(String sumBillingVolume) {
        this.sumBillingVolume = sumBillingVolume;
    }

    /**
     * Each non-sea-shipment accessor only stores or returns its own field and never falls back to
     * the matching overall total.
     */
    public String getNoSeaShipmentSumKgMeter() {
        return noSeaShipmentSumKgMeter;
    }

    public void setNoSeaShipmentSumKgMeter(String noSeaShipmentSumKgMeter) {
        this.noSeaShipmentSumKgMeter = noSeaShipmentSumKgMeter;
    }

    public String getNoSeaShipmentSumVolume() {
        return noSeaShipmentSumVolume;
    }

    public void setNoSeaShipmentSumVolume(String noSeaShipmentSumVolume) {
        this.noSeaShipmentSumVolume = noSeaShipmentSumVolume;
    }

    public String getNoSeaShipmentSumShippingKgMeter() {
        return noSeaShipmentSumShippingKgMeter;
    }

    public void setNoSeaShipmentSumShippingKgMeter(String noSeaShipmentSumShippingKgMeter) {
        this.noSeaShipmentSumShippingKgMeter = noSeaShipmentSumShippingKgMeter;
    }

    public String getNoSeaShipmentSumShippingVolume() {
        return noSeaShipmentSumShippingVolume;
    }

    public void setNoSeaShipmentSumShippingVolume(String noSeaShipmentSumShippingVolume) {
        this.noSeaShipmentSumShippingVolume = noSeaShipmentSumShippingVolume;
    }

    public String getNoSeaShipmentSumBillingKgMeter() {
        return noSeaShipmentSumBillingKgMeter;
    }

    public void setNoSeaShipmentSumBillingKgMeter(String noSeaShipmentSumBillingKgMeter) {
        this.noSeaShipmentSumBillingKgMeter = noSeaShipmentSumBillingKgMeter;
    }

    public String getNoSeaShipmentSumBillingVolume() {
        return noSeaShipmentSumBillingVolume;
    }

    public void setNoSeaShipmentSumBillingVolume(String noSeaShipmentSumBillingVolume) {
        this.noSeaShipmentSumBillingVolume = noSeaShipmentSumBillingVolume;
    }

    public String getPaperTube() {
        return paperTube;
    }

    public void setPaperTube(String paperTube) {
        this.paperTube = paperTube;
    }

    public String getAlreadyShippingVolumeNo() {
        return alreadyShippingVolumeNo;
    }

    public void setAlreadyShippingVolumeNo(String alreadyShippingVolumeNo) {
        this.alreadyShippingVolumeNo = alreadyShippingVolumeNo;
    }

    public String getWhetherSeaShipmentOut() {
        return whetherSeaShipmentOut;
    }

    public void setWhetherSeaShipmentOut(String whetherSeaShipmentOut) {
        this.whetherSeaShipmentOut = whetherSeaShipmentOut;
    }

    public String getOrderShippingTagIdFk() {
        return orderShippingTagIdFk;
    }

    public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
        this.orderShippingTagIdFk = orderShippingTagIdFk;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    /**
     * Both values are Strings, not collections, and nothing here parses or merges them.
     */
    private String seaShipmentList; //正在使用的海运
    private String deletedSeaShipmentList; //被删除的海运

    /**
     * backgroundColor is text with no format check.
     */
    private String backgroundColor;//底色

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

    /**
     * The afterProcess getter and setter are separated by the selection accessors. Their order in
     * the class does not affect behaviour.
     */
    public String getAfterProcess() {
        return afterProcess;
    }

    /**
     * The isSelected/setSelected pair exposes a bean property named selected, while the field is
     * isSelected. Field-based and accessor-based tools name it differently.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }


    /**
     * createTime and updateTime are kept as text, and nothing enforces a format or that the update
     * time is not earlier than the create time.
     */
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFollowerLabelCustomize() {
        return followerLabelCustomize;
    }

    public void setFollowerLabelCustomize(String followerLabelCustomize) {
        this.followerLabelCustomize = followerLabelCustomize;
    }

    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    public String getMaxWidthInch() {
        return maxWidthInch;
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

    public String getSaleContractNo() {
        return saleContractNo;
    }

    public void setSaleContractNo(String saleContractNo) {
        this.saleContractNo = saleContractNo;
    }

    public String getSaleContractId() {
        return saleContractId;
    }

    public void setSaleContractId(String saleContractId) {
        this.saleContractId = saleContractId;
    }

    public String getContractPurchaseId() {
        return contractPurchaseId;
    }

    public void setContractPurchaseId(String contractPurchaseId) {
        this.contractPurchaseId = contractPurchaseId;
    }

    public String getWhetherQuality() {
        return whetherQuality;
    }

    public void setWhetherQuality(String whetherQuality) {
        this.whetherQuality = whetherQuality;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getWhetherArrange() {
        return whetherArrange;
    }

    public void setWhetherArrange(String whetherArrange) {
        this.whetherArrange = whetherArrange;
    }

    public String getArrangeOrderNo() {
        return arrangeOrderNo;
    }

    public void setArrangeOrderNo(String arrangeOrderNo) {
        this.arrangeOrderNo = arrangeOrderNo;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getWhetherAllProduct() {
        return whetherAllProduct;
    }

    public void setWhetherAllProduct(String whetherAllProduct) {
        this.whetherAllProduct = whetherAllProduct;
    }

    public String getKgToMeter() {
        return kgToMeter;
    }

    public void setKgToMeter(String kgToMeter) {
        this.kgToMeter = kgToMeter;
    }

    public String getMeterToKg() {
        return meterToKg;
    }

    public void setMeterToKg(String meterToKg) {
        this.meterToKg = meterToKg;
    }

    /**
     * whetherHaveSeaShipping is independent of whetherSeaShipmentOut; setting one leaves the other
     * as it was.
     */
    public String getWhetherHaveSeaShipping() {
        return whetherHaveSeaShipping;
    }

    public void setWhetherHaveSeaShipping(String whetherHaveSeaShipping) {
        this.whetherHaveSeaShipping = whetherHaveSeaShipping;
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

    public String getEqualUnit() {
        return equalUnit;
    }

    public void setEqualUnit(String equalUnit) {
        this.equalUnit = equalUnit;
    }

    /**
     * Returns the stored value only; it is not recomputed from selected rows when called.
     */
    public String getSumSelectVolume() {
        return sumSelectVolume;
    }

    public void setSumSelectVolume(String sumSelectVolume) {
        this.sumSelectVolume = sumSelectVolume;
    }

    public String getWhetherAllShipping() {
        return whetherAllShipping;
    }

    public void setWhetherAllShipping(String whetherAllShipping) {
        this.whetherAllShipping = whetherAllShipping;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * contractNo is returned as stored and is never filled from orderId or saleContractNo.
     */
    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getSumGiftNumber() {
        return sumGiftNumber;
    }

    /**
     * The total gift number is stored as given and is not checked against giftNumber.
     */
    public void setSumGiftNumber(String sumGiftNumber) {
        this.sumGiftNumber = sumGiftNumber;
    }

}
