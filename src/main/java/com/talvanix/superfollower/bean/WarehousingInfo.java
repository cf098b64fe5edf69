/*
 * Carries one record as a plain Serializable bean: fields for a source document, fabric properties
 * and quality requirements, a target warehouse and area, and a block of tag-prefixed values for a
 * printed label, each reached through its own getter/setter pair. Apart from the two-argument
 * constructor, which builds vatPosition, no method reads one field to compute another, so values
 * that look related stay in step only if callers set each of them. Every field is a String except
 * the sea-shipment list, the label-template object and the haveEdit flag, and haveEdit is the only
 * field that starts non-null. toString renders most of the fields, but not all, as one line.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable without declaring a serialVersionUID leaves the runtime to derive the
 * version from the class's shape, so adding, removing or retyping any field changes it, and bytes
 * written under the earlier shape no longer read back. Serializing an instance also serializes the
 * elements of seaShipmentList and the followerLabelCustomize object, so it succeeds only when
 * those objects are serializable as well. With no equals or hashCode, two instances holding
 * identical values are still distinct keys in a HashMap or HashSet.
 */
public class WarehousingInfo implements Serializable {
    /**
     * sourceName, sourceId and sourceType describe one source together; each has an independent
     * setter and nothing here checks that they agree, so switching the source means setting all
     * three.
     */
    private String sourceName;          //来源名称 采购合同名称、盘点单号、销售退货单号
    private String sourceId;            //采购合同ID、盘点单ID、销售退货单ID
    /**
     * Stored as free text rather than an enum, so any string passes through, including one outside
     * the listed codes, and comparisons against those codes have to match the text exactly.
     */
    private String sourceType;          //来源类型 采购合同、盘点、销售退货、未匹配 采购合同、Purchase_contract；盘点、StockChecking；销售退货、SellMore；未匹配、Unmatched
    /**
     * myStockMoreId and myStockId are separate fields; the class neither clears one when the other
     * is set nor requires either to be present.
     */
    private String myStockMoreId;       //库存ID（多功能标签用）
    private String myStockId;           //库存ID（无指定仓库区域标签用）
    /**
     * Free text like sourceType; no check restricts it to the three listed save modes.
     */
    private String sourceWay;           //来源保存方式：已审核、暂存、审核后原地暂存
    /**
     * The descriptive fabric fields from here down to ph are stored exactly as given; none is
     * parsed, so a value such as a pH or a fastness grade keeps whatever formatting the caller
     * supplied.
     */
    private String needleInches;        //针寸
    private String yarnSticks;          //缕条
    private String greyCloth;           //坯布
    private String images;              //布样
    private String twist;               //捻度
    private String lightRequired;       //灯光要求
    private String packingRequired;     //包装要求
    private String handRequired;        //手感要求
    private String physicalIndicators;  //物理指标
    private String salivaFastness;      //唾液牢度
    private String lightFastness;       //光照牢度
    private String fireFastness;        //阻燃牢度
    private String burstFastness;       //爆破强
    private String moisturePerspiration;//透湿透汗
    private String slidingJoints;       //滑移
    private String ph;                  //ph值
    /**
     * Neither sumKgMeter nor sumVolume is computed here from kgMeter or volume; each holds
     * whatever text was last set, so a change to the single values leaves these totals untouched.
     */
    private String sumKgMeter;          //克米
    private String sumVolume;           //磅数
    private String shipmentGap;         //出货缺口
    private String paperTube;           //纸筒
    /**
     * width and tagWidth are separate fields; setting the working value does not update the label
     * copy, and the reverse holds too.
     */
    private String width;               //门幅
    private String unit;                //单位
    /**
     * materialType is distinct from materialProperty further down; the class keeps both without
     * relating them.
     */
    private String materialType;        //原料类型
    private String widthRequirement;    //门幅要求
    /**
     * productName and productNo are separate from tagProductName and tagProductNo in the label
     * block; neither pair is filled from the other.
     */
    private String productName;         //品种
    private String productNo;           //货号
    private String colorNo;             //色号
    private String printNo;             //印花号
    private String backgroundColor;     //底色
    private String billingGap;          //开单缺口
    private String clothKind;           //布种
    /**
     * grams, gram and tagGrams are three unrelated slots as far as this class goes; none is
     * derived from another.
     */
    private String grams;               //克数
    private String greyClothNo;         //坯布货号
    private String kind;                //种类
    private String orderId;             //订单ID
    private String grayColor;           //灰胚
    /**
     * Kept separate from tagId in the label block; the class does not require the two to match.
     */
    private String orderShippingTagIdFk;  //对应标签ID
    /**
     * The setter stores the caller's list itself, so later edits to that list, or to the one
     * returned by the getter, change this bean's contents; the field is null until set.
     */
    private List<SeaShipmentListBean> seaShipmentList;    //船运相关信息，后台返回
    /*以下是标签内信息*/
    private String tagId;                //标签id
    /**
     * saleContractNo and saleContractId are stored independently, as are contractPurchaseId and
     * tagPurchaseContractNo; none is looked up or filled from another.
     */
    private String         saleContractNo;          //销售合同号
    private String         saleContractId;          //销售合同id
    private String contractPurchaseId;   //采购合同id
    private String tagCompanyName;               //客户名称/公司名
    private String tagOrderNo;               //订单号
    private String tagStyleNo;               //客户款号
    private String tagProductNo;                 //面料货号
    private String tagIngredient;               //成分
    private String tagColorNo;                 //色号
    /**
     * tagVatNo, vatNo and randomVatNo are three separate fields; setting one leaves the others
     * unchanged.
     */
    private String tagVatNo;               //缸号
    private String tagRollNo;                 //卷号
    private String tagNetWeight;               //净重
    private String tagGrossWeight;               //毛重
    private String tagKgMeter;               //每米克数
    private String tagPackageNo;                 //箱号
    private String tagWidth;               //门幅
    private String tagWidthRequirement;               //封边要求
    private String tagGrams;               //克数
    private String tagOriginalSite;                 //产地
    private String tagRecipientAddress;               //收货地址
    /**
     * wareDate and tagDate carry the same description but are separate fields, and only tagDate is
     * written out by toString.
     */
    private String wareDate;               //入库日期
    private String tagUnit;               //单位
    private String tagType;               //类型
    private String tagPurchaseContractNo;               //采购合同号
    private String tagChineseStyleNo;               //中文款号
    private String tagGarmentFactory;               //成衣工厂
    /**
     * Stored as text, so its values are whatever strings the caller uses; nothing here maps them
     * to a boolean.
     */
    private String whetherDomestic;               //内销外销
    private String tagRecipientCustomerName;               //收货人
    private String tagRecipientPhone;               //收货人手机
    /**
     * The recipient province, city and area parts are stored alongside tagRecipientAddress rather
     * than combined into it; the class builds no full address from them.
     */
    private String tagRecipientProvince;               //收货人省份
    private String tagRecipientArea;               //收货人区
    private String tagRecipientCity;               //收货人市
    private String tagDate;               //入库日期
    /**
     * labelCustomizeIdFk and followerLabelCustomize are set independently; giving one a new value
     * leaves the other as it was.
     */
    private String            labelCustomizeIdFk;                 //标签模板id
    private String           tagProductName;                 //品名
    /**
     * Stored directly rather than composed from tagProductName and tagProductNo, so it can differ
     * from what those two hold.
     */
    private String           tagProductNameAndNo;                 //品名和货号
    /**
     * Held by reference and serialized along with the bean; toString prints it through its own
     * toString, or as null when unset.
     */
    private CustomerLabelBean followerLabelCustomize;              //标签模板内容
    /**
     * Has no description; as with grams and tagGrams, nothing here links it to the other weight
     * fields, and it does appear in toString.
     */
    private String gram;
    /**
     * maxWidthInch and minWidthInch are text, so nothing compares them; a minimum larger than the
     * maximum is stored without complaint.
     */
    private String maxWidthInch;        //最大门幅
    private String minWidthInch;
    /**
     * Held as a String, so code testing it against the listed codes must compare text such as "2",
     * not the int 2.
     */
    private String gramsShowType;       //1克重   2最小-最大克重
    private String widthShowType;       //门幅显示方式
    /**
     * Stored as text and left out of toString, so its value does not show in that output.
     */
    private String whetherAllProduct;   //是否整单订单
    /**
     * Filled either by the two-argument constructor or directly through setVatPosition, which
     * replaces the constructor's result wholesale.
     */
    private String vatPosition;               //第数位置
    /**
     * ingredient, materialProperty, technology and specification are all omitted from toString,
     * unlike most fields declared around them.
     */
    private String ingredient;               //货物成分
    private String materialProperty;               //原料属性
    private String technology;               //工艺
    private String specification;               //规格
    /**
     * kgToMeter and meterToKg are stored strings; the class performs no conversion with them,
     * keeps no reciprocal relation between them, and leaves both out of toString.
     */
    private String kgToMeter;               //千克转米
    private String meterToKg;               //米转千克
    /**
     * Starts as Boolean.FALSE for objects built by either constructor, but setHaveEdit accepts
     * null, after which unboxing getHaveEdit() into a boolean throws NullPointerException.
     */
    private Boolean haveEdit=false;               //是否已编辑
    private String vatNo;               //缸号
    private String batchNo;               //批次号
    private String level;               //等级
    private String volume;               //磅数
    private String kgMeter;               //克米
    /**
     * Unrelated to the int position passed to the two-argument constructor; that number goes only
     * into vatPosition, and this field stays null until setPosition is called.
     */
    private String position;               //位置
    /**
     * seaShipment is a single String kept apart from seaShipmentList; neither is built from the
     * other.
     */
    private String seaShipment;               //船运
    private String addSoft;               //追加柔软


    /**
     * Each accessor below only reads or replaces its own field, with no null check, trimming or
     * copying; they follow no fixed order relative to the field declarations.
     */
    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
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
    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getMaxWidthInch() {
        return maxWidthInch;
    }

    public void setMaxWidthInch(String maxWidthInch) {
        this.maxWidthInch = maxWidthInch;
    }

    public String getContractPurchaseId() {
        return contractPurchaseId;
    }

    public String getWhetherAllProduct() {
        return whetherAllProduct;
    }

    public void setWhetherAllProduct(String whetherAllProduct) {
        this.whetherAllProduct = whetherAllProduct;
    }

    public void setContractPurchaseId(String contractPurchaseId) {
        this.contractPurchaseId = contractPurchaseId;
    }

    /**
     * orderShippingId's accessors come before its declaration, which Java allows for fields; the
     * field has no initializer, so where it sits changes nothing.
     */
    public String getOrderShippingId() {
        return orderShippingId;
    }

    public void setOrderShippingId(String orderShippingId) {
        this.orderShippingId = orderShippingId;
    }

    private String orderShippingId;
    public String getMinWidthInch() {
        return minWidthInch;
    }

    public void setMinWidthInch(String minWidthInch) {
        this.minWidthInch = minWidthInch;
    }

    public String getGramsShowType() {
        return gramsShowType;
    }

    public String getMaterialProperty() {
        return materialProperty;
    }

    public void setMaterialProperty(String materialProperty) {
        this.materialProperty = materialProperty;
    }

    public void setGramsShowType(String gramsShowType) {
        this.gramsShowType = gramsShowType;
    }

    public String getWidthShowType() {
        return widthShowType;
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

    public void setWidthShowType(String widthShowType) {
        this.widthShowType = widthShowType;
    }

    public CustomerLabelBean getFollowerLabelCustomize() {
        return followerLabelCustomize;
    }

    public void setFollowerLabelCustomize(CustomerLabelBean followerLabelCustomize) {
        this.followerLabelCustomize = followerLabelCustomize;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagCompanyName() {
        return tagCompanyName;
    }

    public void setTagCompanyName(String tagCompanyName) {
        this.tagCompanyName = tagCompanyName;
    }

    public String getTagOrderNo() {
        return tagOrderNo;
    }

    public void setTagOrderNo(String tagOrderNo) {
        this.tagOrderNo = tagOrderNo;
    }

    public String getTagStyleNo() {
        return tagStyleNo;
    }

    public void setTagStyleNo(String tagStyleNo) {
        this.tagStyleNo = tagStyleNo;
    }

    public String getTagProductNo() {
        return tagProductNo;
    }

    public void setTagProductNo(String tagProductNo) {
        this.tagProductNo = tagProductNo;
    }

    public String getTagIngredient() {
        return tagIngredient;
    }

    public void setTagIngredient(String tagIngredient) {
        this.tagIngredient = tagIngredient;
    }

    public String getTagColorNo() {
        return tagColorNo;
    }

    public void setTagColorNo(String tagColorNo) {
        this.tagColorNo = tagColorNo;
    }

    public String getTagVatNo() {
        return tagVatNo;
    }

    public void setTagVatNo(String tagVatNo) {
        this.tagVatNo = tagVatNo;
    }

    public String getTagRollNo() {
        return tagRollNo;
    }

    public void setTagRollNo(String tagRollNo) {
        this.tagRollNo = tagRollNo;
    }

    public String getTagNetWeight() {
        return tagNetWeight;
    }

    public void setTagNetWeight(String tagNetWeight) {
        this.tagNetWeight = tagNetWeight;
    }

    public String getTagGrossWeight() {
        return tagGrossWeight;
    }

    public void setTagGrossWeight(String tagGrossWeight) {
        this.tagGrossWeight = tagGrossWeight;
    }

    public String getTagKgMeter() {
        return tagKgMeter;
    }

    public void setTagKgMeter(String tagKgMeter) {
        this.tagKgMeter = tagKgMeter;
    }

    public String getTagPackageNo() {
        return tagPackageNo;
    }

    public void setTagPackageNo(String tagPackageNo) {
        this.tagPackageNo = tagPackageNo;
    }

    public String getTagWidth() {
        return tagWidth;
    }

    public void setTagWidth(String tagWidth) {
        this.tagWidth = tagWidth;
    }

    public String getTagWidthRequirement() {
        return tagWidthRequirement;
    }

    public void setTagWidthRequirement(String tagWidthRequirement) {
        this.tagWidthRequirement = tagWidthRequirement;
    }

    public String getTagGrams() {
        return tagGrams;
    }

    public void setTagGrams(String tagGrams) {
        this.tagGrams = tagGrams;
    }

    public String getTagOriginalSite() {
        return tagOriginalSite;
    }

    public void setTagOriginalSite(String tagOriginalSite) {
        this.tagOriginalSite = tagOriginalSite;
    }

    public String getTagRecipientAddress() {
        return tagRecipientAddress;
    }

    public void setTagRecipientAddress(String tagRecipientAddress) {
        this.tagRecipientAddress = tagRecipientAddress;
    }

    public String getWareDate() {
        return wareDate;
    }

    public void setWareDate(String wareDate) {
        this.wareDate = wareDate;
    }

    public String getTagUnit() {
        return tagUnit;
    }

    public void setTagUnit(String tagUnit) {
        this.tagUnit = tagUnit;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagPurchaseContractNo() {
        return tagPurchaseContractNo;
    }

    public void setTagPurchaseContractNo(String tagPurchaseContractNo) {
        this.tagPurchaseContractNo = tagPurchaseContractNo;
    }

    public String getTagChineseStyleNo() {
        return tagChineseStyleNo;
    }

    public void setTagChineseStyleNo(String tagChineseStyleNo) {
        this.tagChineseStyleNo = tagChineseStyleNo;
    }

    public String getTagGarmentFactory() {
        return tagGarmentFactory;
    }

    public void setTagGarmentFactory(String tagGarmentFactory) {
        this.tagGarmentFactory = tagGarmentFactory;
    }

    public String getWhetherDomestic() {
        return whetherDomestic;
    }

    public void setWhetherDomestic(String whetherDomestic) {
        this.whetherDomestic = whetherDomestic;
    }

    public String getTagRecipientCustomerName() {
        return tagRecipientCustomerName;
    }

    public void setTagRecipientCustomerName(String tagRecipientCustomerName) {
        this.tagRecipientCustomerName = tagRecipientCustomerName;
    }

    public String getTagRecipientPhone() {
        return tagRecipientPhone;
    }

    public void setTagRecipientPhone(String tagRecipientPhone) {
        this.tagRecipientPhone = tagRecipientPhone;
    }

    public String getTagRecipientProvince() {
        return tagRecipientProvince;
    }

    public void setTagRecipientProvince(String tagRecipientProvince) {
        this.tagRecipientProvince = tagRecipientProvince;
    }

    public String getTagRecipientArea() {
        return tagRecipientArea;
    }

    public void setTagRecipientArea(String tagRecipientArea) {
        this.tagRecipientArea = tagRecipientArea;
    }

    public String getTagRecipientCity() {
        return tagRecipientCity;
    }

    public void setTagRecipientCity(String tagRecipientCity) {
        this.tagRecipientCity = tagRecipientCity;
    }

    public String getTagDate() {
        return tagDate;
    }

    public void setTagDate(String tagDate) {
        this.tagDate = tagDate;
    }

    public String getLabelCustomizeIdFk() {
        return labelCustomizeIdFk;
    }

    public void setLabelCustomizeIdFk(String labelCustomizeIdFk) {
        this.labelCustomizeIdFk = labelCustomizeIdFk;
    }

    public String getTagProductName() {
        return tagProductName;
    }

    public void setTagProductName(String tagProductName) {
        this.tagProductName = tagProductName;
    }

    public String getTagProductNameAndNo() {
        return tagProductNameAndNo;
    }

    public void setTagProductNameAndNo(String tagProductNameAndNo) {
        this.tagProductNameAndNo = tagProductNameAndNo;
    }

    public String getPaperTube() {
        return paperTube;
    }

    public void setPaperTube(String paperTube) {
        this.paperTube = paperTube;
    }

    public String getOrderShippingTagIdFk() {
        return orderShippingTagIdFk;
    }

    public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
        this.orderShippingTagIdFk = orderShippingTagIdFk;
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

    public String getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(String sourceWay) {
        this.sourceWay = sourceWay;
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

    /**
     * warehouseName and warehouseId, like areaName and areaId, are stored independently; setting
     * an id does not look up or change the matching name.
     */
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

    /**
     * randomVatNo is left out of toString, so it does not show in that output.
     */
    public String getRandomVatNo() {
        return randomVatNo;
    }

    public void setRandomVatNo(String randomVatNo) {
        this.randomVatNo = randomVatNo;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    private String warehouseName;   //仓库名称

    private String areaName;        //仓库区域

    private String warehouseId;     //仓库id

    /**
     * Leaves every field null except haveEdit, which its initializer sets to false.
     */
    public WarehousingInfo() {

    }


    /**
     * Builds only vatPosition by string concatenation: position 3 with vatP "X" gives "第3X",
     * position 0 gives "第0X", a negative number keeps its minus sign, and a null vatP is appended
     * as the text "null", giving "第3null". Every other field stays null, haveEdit stays false, and
     * the position field is not touched.
     */
    public WarehousingInfo(int position, String vatP) {
        this.vatPosition = "第" + position + vatP;
    }
    private String            randomVatNo;                 //系统随机生成的二维码

    private String            areaId;          //区域id
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
    }
    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getShipmentGap() {
        return shipmentGap;
    }

    public void setShipmentGap(String shipmentGap) {
        this.shipmentGap = shipmentGap;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getBillingGap() {
        return billingGap;
    }

    public void setBillingGap(String billingGap) {
        this.billingGap = billingGap;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getGreyClothNo() {
        return greyClothNo;
    }

    public void setGreyClothNo(String greyClothNo) {
        this.greyClothNo = greyClothNo;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Returns the stored list itself, or null when none was set, so callers that iterate it must
     * handle null.
     */
    public List<SeaShipmentListBean> getSeaShipmentList() {
        return seaShipmentList;
    }

    public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
        this.seaShipmentList = seaShipmentList;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    /**
     * Returns the Boolean wrapper, not a primitive; comparing with Boolean.TRUE.equals(...) treats
     * a null value as false instead of throwing.
     */
    public Boolean getHaveEdit() {
        return haveEdit;
    }

    public void setHaveEdit(Boolean haveEdit) {
        this.haveEdit = haveEdit;
    }

    public String getVatPosition() {
        return vatPosition;
    }

    /**
     * Overwrites whatever the two-argument constructor built; no format check applies, so the
     * value need not follow the constructor's pattern.
     */
    public void setVatPosition(String vatPosition) {
        this.vatPosition = vatPosition;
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

    public String getPosition() {
        return position;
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

    /**
     * Pairs with getPosition even though the source accessors sit between them; both work on the
     * same String field.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    public String getSeaShipment() {
        return seaShipment;
    }

    public void setSeaShipment(String seaShipment) {
        this.seaShipment = seaShipment;
    }

    /**
     * Concatenates the fields roughly in declaration order into one line, quoting String values; a
     * null String prints as 'null', the same as the text "null". seaShipmentList and
     * followerLabelCustomize are rendered through their own toString, and haveEdit without quotes.
     * Ten fields are left out: wareDate, whetherAllProduct, ingredient, materialProperty,
     * technology, specification, kgToMeter, meterToKg, orderShippingId and randomVatNo.
     */
    @Override
    public String toString() {
        return "WarehousingInfo{" +
                "sourceName='" + sourceName + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", myStockMoreId='" + myStockMoreId + '\'' +
                ", myStockId='" + myStockId + '\'' +
                ", sourceWay='" + sourceWay + '\'' +
                ", needleInches='" + needleInches + '\'' +
                ", yarnSticks='" + yarnSticks + '\'' +
                ", greyCloth='" + greyCloth + '\'' +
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
                ", sumKgMeter='" + sumKgMeter + '\'' +
                ", sumVolume='" + sumVolume + '\'' +
                ", shipmentGap='" + shipmentGap + '\'' +
                ", paperTube='" + paperTube + '\'' +
                ", width='" + width + '\'' +
                ", unit='" + unit + '\'' +
                ", materialType='" + materialType + '\'' +
                ", widthRequirement='" + widthRequirement + '\'' +
                ", productName='" + productName + '\'' +
                ", productNo='" + productNo + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", printNo='" + printNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", billingGap='" + billingGap + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", grams='" + grams + '\'' +
                ", greyClothNo='" + greyClothNo + '\'' +
                ", kind='" + kind + '\'' +
                ", orderId='" + orderId + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", orderShippingTagIdFk='" + orderShippingTagIdFk + '\'' +
                ", seaShipmentList=" + seaShipmentList +
                ", tagId='" + tagId + '\'' +
                ", saleContractNo='" + saleContractNo + '\'' +
                ", saleContractId='" + saleContractId + '\'' +
                ", contractPurchaseId='" + contractPurchaseId + '\'' +
                ", tagCompanyName='" + tagCompanyName + '\'' +
                ", tagOrderNo='" + tagOrderNo + '\'' +
                ", tagStyleNo='" + tagStyleNo + '\'' +
                ", tagProductNo='" + tagProductNo + '\'' +
                ", tagIngredient='" + tagIngredient + '\'' +
                ", tagColorNo='" + tagColorNo + '\'' +
                ", tagVatNo='" + tagVatNo + '\'' +
                ", tagRollNo='" + tagRollNo + '\'' +
                ", tagNetWeight='" + tagNetWeight + '\'' +
                ", tagGrossWeight='" + tagGrossWeight + '\'' +
                ", tagKgMeter='" + tagKgMeter + '\'' +
                ", tagPackageNo='" + tagPackageNo + '\'' +
                ", tagWidth='" + tagWidth + '\'' +
                ", tagWidthRequirement='" + tagWidthRequirement + '\'' +
                ", tagGrams='" + tagGrams + '\'' +
                ", tagOriginalSite='" + tagOriginalSite + '\'' +
                ", tagRecipientAddress='" + tagRecipientAddress + '\'' +
                ", tagUnit='" + tagUnit + '\'' +
                ", tagType='" + tagType + '\'' +
                ", tagPurchaseContractNo='" + tagPurchaseContractNo + '\'' +
                ", tagChineseStyleNo='" + tagChineseStyleNo + '\'' +
                ", tagGarmentFactory='" + tagGarmentFactory + '\'' +
                ", whetherDomestic='" + whetherDomestic + '\'' +
                ", tagRecipientCustomerName='" + tagRecipientCustomerName + '\'' +
                ", tagRecipientPhone='" + tagRecipientPhone + '\'' +
                ", tagRecipientProvince='" + tagRecipientProvince + '\'' +
                ", tagRecipientArea='" + tagRecipientArea + '\'' +
                ", tagRecipientCity='" + tagRecipientCity + '\'' +
                ", tagDate='" + tagDate + '\'' +
                ", labelCustomizeIdFk='" + labelCustomizeIdFk + '\'' +
                ", tagProductName='" + tagProductName + '\'' +
                ", tagProductNameAndNo='" + tagProductNameAndNo + '\'' +
                ", followerLabelCustomize=" + followerLabelCustomize +
                ", gram='" + gram + '\'' +
                ", maxWidthInch='" + maxWidthInch + '\'' +
                ", minWidthInch='" + minWidthInch + '\'' +
                ", gramsShowType='" + gramsShowType + '\'' +
                ", widthShowType='" + widthShowType + '\'' +
                ", vatPosition='" + vatPosition + '\'' +
                ", haveEdit=" + haveEdit +
                ", vatNo='" + vatNo + '\'' +
                ", batchNo='" + batchNo + '\'' +
                ", level='" + level + '\'' +
                ", volume='" + volume + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", position='" + position + '\'' +
                ", seaShipment='" + seaShipment + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", warehouseName='" + warehouseName + '\'' +
                ", areaName='" + areaName + '\'' +
                ", warehouseId='" + warehouseId + '\'' +
                ", areaId='" + areaId + '\'' +
                '}';
    }
}
