/*
 * Carries one fabric stock record at vat and batch level as a plain mutable data object, filled
 * and read through paired getters and setters with no required call order and no validation or
 * conversion. Every scalar value except selected is held as a String, so quantities, widths, flags
 * and identifiers all travel as text and are parsed, if at all, by whoever reads them. Two
 * CustomerLabelBean references and a list of SeaShipmentListBean are held by reference. Apart from
 * toString, the only code beyond plain get and set is in the two label getters, which both prefer
 * labelCustomize and fall back to followerLabelCustomize.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a member changes that value, and forms serialized before the change then fail to
 * deserialize with an InvalidClassException.
 */
public class StockVatListBean implements Serializable {
    /**
     * Every field starts as null except width, which starts as an empty string, and selected,
     * which starts false. Numeric-looking values such as volume and kgMeter are plain text here. A
     * caller that does arithmetic on them must handle null, empty and non-numeric strings itself,
     * because no setter rejects such input.
     */
    private String productNo ;  //面料编码
    private String productName ; //面料品名
    private String colorNo ;  //色号
    private String backgroundColor ; //底色
    private String printNo ;  //印花，强制印花
    private String companyId  ;//公司类型
    /**
     * Included in the toString output, so it appears wherever an instance is logged or printed
     * through toString.
     */
    private String baseToken ;
    private String operatorName ;  //下单人员名称
    private String operatorId ;  //下单人员id
    /**
     * The bean only stores this flag and does no zeroing itself. Any treatment of the excess as
     * zero happens in the code that reads the value.
     */
    private String whetherSeaShipmentOut ;  //海语出货后超出了多少数量都不会影响布匹的数量，于是就按0处理
    private String materialType;
    /**
     * Visible through either label getter only while labelCustomize is null. Setting it has no
     * observable effect as long as labelCustomize holds an object.
     */
    private CustomerLabelBean followerLabelCustomize;
    private String myStockMoreId;   //库存id
    private String myStockId;  //缸号维度库存id
    private String vatNo ;  //缸号
    private String batchNo ;  //批号
    private String sourceWay ;  //来源方式
    private String level  ;  //质量等级
    private String addSoft   ;  //解处理，是否加柔软剂
    private String  volume ; //数量
    private String  kgMeter ;  //每米公斤数
    private String unit  ;   //单位
    private String position ;  //库位
    /**
     * getWidth returns an empty string, not null, on a new instance. setWidth(null) still stores
     * null, so readers cannot rely on a non-null value after a setter call.
     */
    private String width = "" ;  //门幅
    private String widthRequirement  ;  //门幅要求
    private String grams  ;  //克重
    private String needleInches ;
    private String yarnSticks ;
    private String greyCloth ;
    private String greyClothNo ;
    private String images ;
    private String twist ;
    private String lightRequired ;
    private String packingRequired ;
    private String handRequired ;
    private String physicalIndicators ;
    private String salivaFastness ;
    private String lightFastness ;
    private String fireFastness ;
    private String burstFastness ;
    private String moisturePerspiration ;
    private String slidingJoints ;
    private String ph ;
    private String seaShipment ;
    private String billingGap ;
    private String shipmentGap ;
    /**
     * Takes priority in both label getters. Example: with labelCustomize set to A and
     * followerLabelCustomize set to B, both getters return A; after setLabelCustomize(null) both
     * return B; when both are null both return null.
     */
    private CustomerLabelBean labelCustomize;

    public String getWhetherShowSeaShipment() {
        return whetherShowSeaShipment;
    }

    public void setWhetherShowSeaShipment(String whetherShowSeaShipment) {
        this.whetherShowSeaShipment = whetherShowSeaShipment;
    }

    /**
     * Independent of whetherHaveSeaShipping and whetherSeaShipmentOut. No code here links the
     * three sea-shipment flags, so each must be set on its own.
     */
    private String whetherShowSeaShipment;  //是否显示海语出货

    public String getDesignVolume() {
        return designVolume;
    }

    public void setDesignVolume(String designVolume) {
        this.designVolume = designVolume;
    }

    public String getDesignKgMeter() {
        return designKgMeter;
    }

    public void setDesignKgMeter(String designKgMeter) {
        this.designKgMeter = designKgMeter;
    }

    /**
     * Kept beside volume and kgMeter with no copying in either direction. Changing volume never
     * updates designVolume, and designKgMeter likewise never follows kgMeter.
     */
    private String designVolume;   //原数量
    private String designKgMeter;   // 原每米公斤数
    private String wareDate;   //出货时间

    public String getWareDate() {
        return wareDate;
    }

    public void setWareDate(String wareDate) {
        this.wareDate = wareDate;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Stored apart from sourceWay, sourceName and sourceId. Nothing in the bean keeps these source
     * fields consistent with one another. The value is text, so it is compared as a string.
     */
    private String sourceType ;  //单据来源：0->销售单，1->调出
    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    /**
     * A separate field from grams, each with its own getter. Unlike grams, gram and volumeNo are
     * not printed by toString.
     */
    private String  gram ;  //每公斤米数(原 数量）
    private String volumeNo ;    //每公斤米数(原 每米公斤数）
    public String getVolumeNo() {
        return volumeNo;
    }

    public void setVolumeNo(String volumeNo) {
        this.volumeNo = volumeNo;
    }




    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    /**
     * Not part of the toString output, so it does not appear in logged text of the object.
     */
    private String giftNumber ;//匹数

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    private String warehouseName;  //仓库名字
    /**
     * Held as text rather than boolean, so callers compare it with string values. Null means
     * unset, which is neither whole nor loose shipping here.
     */
    private String whetherAllProduct ;  // 1->整件出货 0->零散
    private String kind  ;     //类型

    public String getWhetherAllProduct() {
        return whetherAllProduct;
    }

    public void setWhetherAllProduct(String whetherAllProduct) {
        this.whetherAllProduct = whetherAllProduct;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    private String warehouseId ;   //仓库ID

    /**
     * Stored apart from areaName and warehouseId; no code checks that an id matches its name or
     * that the area belongs to the warehouse.
     */
    private String areaId ;    //区域id

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    private String ingredient ;    //成分

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * kgToMeter and meterToKg are independent strings. Neither is computed from the other or from
     * kgMeter, so setting one leaves the others as they were.
     */
    private  String kgToMeter  ;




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

    private  String meterToKg ;

    public String getMaxWidthInch() {
        return maxWidthInch;
    }

    public void setMaxWidthInch(String maxWidthInch) {
        this.maxWidthInch = maxWidthInch;
    }

    public String getMinWidthInch() {
        return minWidthInch;
    }

    public String getArrangeOrderNo() {
        return arrangeOrderNo;
    }

    public void setArrangeOrderNo(String arrangeOrderNo) {
        this.arrangeOrderNo = arrangeOrderNo;
    }

    public void setMinWidthInch(String minWidthInch) {
        this.minWidthInch = minWidthInch;
    }

    /**
     * No check keeps minWidthInch at or below maxWidthInch. Both are free text and may be set in
     * any order or left null.
     */
    private String maxWidthInch ;
    private String minWidthInch ;
    private String arrangeOrderNo ;

    public String getWhetherArrange() {
        return whetherArrange;
    }

    public void setWhetherArrange(String whetherArrange) {
        this.whetherArrange = whetherArrange;
    }

    /**
     * Text flag with no default. It is unrelated in code to arrangeOrderNo, which may be set
     * whether or not this flag is.
     */
    private String whetherArrange ;

    public String getGramsShowType() {
        return gramsShowType;
    }

    public void setGramsShowType(String gramsShowType) {
        this.gramsShowType = gramsShowType;
    }

    /**
     * Stored and returned untouched; the bean applies no display rule based on this value, and
     * neither does widthShowType below.
     */
    private String gramsShowType ;

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    /**
     * Not checked for uniqueness here. Two instances may hold the same value, and equals and
     * hashCode are not overridden, so collections compare instances by identity.
     */
    private String uniqueNo ;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    private String areaName ;

    public String getWidthShowType() {
        return widthShowType;
    }

    public void setWidthShowType(String widthShowType) {
        this.widthShowType = widthShowType;
    }

    private String widthShowType;
    /**
     * Returns labelCustomize whenever it is non-null, and only otherwise the field this getter is
     * named after. Its result is therefore always identical to getLabelCustomize. Changes made
     * through the returned object alter whichever of the two fields supplied it.
     */
    public CustomerLabelBean getFollowerLabelCustomize() {
        if (labelCustomize != null) {
            return labelCustomize;
        }
        return followerLabelCustomize;
    }

    /**
     * Writes only followerLabelCustomize. If labelCustomize is already set, a caller that sets a
     * value here and reads it back through getFollowerLabelCustomize gets the other object.
     */
    public void setFollowerLabelCustomize(CustomerLabelBean followerLabelCustomize) {
        this.followerLabelCustomize = followerLabelCustomize;
    }



    /**
     * Applies the same fallback as getFollowerLabelCustomize, so the two getters cannot return
     * different objects.
     */
    public CustomerLabelBean getLabelCustomize() {
        if (labelCustomize != null) {
            return labelCustomize;
        }
        return followerLabelCustomize;
    }

    /**
     * Setting a non-null value here hides followerLabelCustomize from both getters until this
     * field is set back to null.
     */
    public void setLabelCustomize(CustomerLabelBean labelCustomize) {
        this.labelCustomize = labelCustomize;
    }

    public String getWhetherAllShipping() {
        return whetherAllShipping;
    }

    public void setWhetherAllShipping(String whetherAllShipping) {
        this.whetherAllShipping = whetherAllShipping;
    }

    /**
     * Separate from whetherAllProduct; no code copies or compares the two flags.
     */
    private String whetherAllShipping;

    public String getSumBillingKgMeter() {
        return sumBillingKgMeter;
    }

    public void setSumBillingKgMeter(String sumBillingKgMeter) {
        this.sumBillingKgMeter = sumBillingKgMeter;
    }

    /**
     * Separate from sumKgMeter and not printed by toString. The two totals can disagree because
     * nothing here computes either one.
     */
    private String sumBillingKgMeter;

    public String getBillingUnit() {
        return billingUnit;
    }

    public void setBillingUnit(String billingUnit) {
        this.billingUnit = billingUnit;
    }

    /**
     * Independent of unit; the bean does not convert between a stock unit and a billing unit.
     */
    private String billingUnit ;

    public String getWhetherHaveSeaShipping() {
        return whetherHaveSeaShipping;
    }

    public void setWhetherHaveSeaShipping(String whetherHaveSeaShipping) {
        this.whetherHaveSeaShipping = whetherHaveSeaShipping;
    }

    private String whetherHaveSeaShipping ;   //1是 0是否


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime ;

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

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getWhetherSeaShipmentOut() {
        return whetherSeaShipmentOut;
    }

    public void setWhetherSeaShipmentOut(String whetherSeaShipmentOut) {
        this.whetherSeaShipmentOut = whetherSeaShipmentOut;
    }





    public String getPaperTube() {
        return paperTube;
    }

    public void setPaperTube(String paperTube) {
        this.paperTube = paperTube;
    }

    /**
     * The only primitive field, so it can never be null. It defaults to false and is included in
     * toString as an unquoted boolean.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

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

    public String getSeaShipment() {
        return seaShipment;
    }

    public void setSeaShipment(String seaShipment) {
        this.seaShipment = seaShipment;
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

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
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

    /**
     * Returns the stored list itself, not a copy. Changes made through the returned reference
     * alter this bean's list, and the result is null until a list is set.
     */
    public List<SeaShipmentListBean> getSeaShipmentList() {
        return seaShipmentList;
    }

    /**
     * Keeps the caller's reference. Later changes the caller makes to that list show up through
     * this bean, and passing null stores null.
     */
    public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
        this.seaShipmentList = seaShipmentList;
    }

    private  String paperTube ;    //纸筒
    private boolean selected ;

    /**
     * Concatenates a fixed subset of fields, each string value quoted and null printed as the word
     * null. Both label beans, technology, sourceName, sourceId and the warehouse, area,
     * width-inch, design and gift fields are left out. A new field appears in the output only if
     * it is added to this expression. The list part is rendered by the list's own toString, which
     * calls toString on each SeaShipmentListBean.
     */
    @Override
    public String toString() {
        return "StockVatListBean{" +
                "productNo='" + productNo + '\'' +
                ", productName='" + productName + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", printNo='" + printNo + '\'' +
                ", companyId='" + companyId + '\'' +
                ", baseToken='" + baseToken + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", whetherSeaShipmentOut='" + whetherSeaShipmentOut + '\'' +
                ", materialType='" + materialType + '\'' +
                ", myStockMoreId='" + myStockMoreId + '\'' +
                ", myStockId='" + myStockId + '\'' +
                ", vatNo='" + vatNo + '\'' +
                ", batchNo='" + batchNo + '\'' +
                ", sourceWay='" + sourceWay + '\'' +
                ", level='" + level + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", volume='" + volume + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", unit='" + unit + '\'' +
                ", position='" + position + '\'' +
                ", width='" + width + '\'' +
                ", widthRequirement='" + widthRequirement + '\'' +
                ", grams='" + grams + '\'' +
                ", needleInches='" + needleInches + '\'' +
                ", yarnSticks='" + yarnSticks + '\'' +
                ", greyCloth='" + greyCloth + '\'' +
                ", greyClothNo='" + greyClothNo + '\'' +
                ", images='" + images + '\'' +
                ", twist='" + twist + '\'' +
                ", lightRequired='" + lightRequired + '\'' +
                ", packingRequired='" + packingRequired + '\'' +
                ", handRequired='" + handRequired + '\'' +
                ", physicalIndicators='" + physicalIndicators + '\'' +
                ", salivaFastness='" + salivaFastness + '\'' +
                ", lightFastness='" + lightFastness + '\'' +
                ", fireFastness='" + fireFastness + '\'' +
                ", burstFastness='" + burstFastness + '\'' +
                ", moisturePerspiration='" + moisturePerspiration + '\'' +
                ", slidingJoints='" + slidingJoints + '\'' +
                ", ph='" + ph + '\'' +
                ", seaShipment='" + seaShipment + '\'' +
                ", billingGap='" + billingGap + '\'' +
                ", shipmentGap='" + shipmentGap + '\'' +
                ", paperTube='" + paperTube + '\'' +
                ", orderId='" + orderId + '\'' +
                ", sumKgMeter='" + sumKgMeter + '\'' +
                ", sumVolume='" + sumVolume + '\'' +
                ", selected=" + selected +
                ", seaShipmentList=" + seaShipmentList +
                '}';
    }

    /**
     * orderId, sumKgMeter and sumVolume are printed by toString. sumVolume and sumKgMeter are
     * plain text and are not computed from volume or kgMeter.
     */
    private String orderId ;  //客户订单号
    private String sumKgMeter  ;  //总每米公斤数
    private String sumVolume  ;   //总数量
     /**
      * Written along with the bean by Java serialization, so the list and each of its items must
      * also be Serializable. Otherwise writeObject throws NotSerializableException; the same holds
      * for the two CustomerLabelBean fields.
      */
     private List<SeaShipmentListBean> seaShipmentList ;
    /**
     * technology, sourceName and sourceId have plain accessors but are not printed by toString.
     */
    private  String technology ;
    private  String sourceName ;
    private  String sourceId ;

}
