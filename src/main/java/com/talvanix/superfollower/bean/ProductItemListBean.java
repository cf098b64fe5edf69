/*
 * Holds one product line item as a serializable bag of text fields, read and written only through
 * plain getters and setters that store and return values with no checks or conversion. The fields
 * fall into groups: label print data (the tag-prefixed fields and the label customization object),
 * order and shipping details, several price sets, fabric attributes, and warehouse or stock
 * location. Numbers, dates and flags are all kept as strings, so any parsing is left to callers.
 * equals and hashCode compare only twelve fabric attributes, while toString prints a different,
 * larger subset. The nested static class holds one row of the printing and dyeing process list.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value and makes earlier serialized copies fail to deserialize.
 * Serializing an instance also needs the values in techInfoList and labelCustomize to be
 * serializable; otherwise writing throws NotSerializableException.
 */
public class ProductItemListBean implements Serializable{
    /**
     * This is the only field with a default value: each new instance starts with this quality
     * notice, and the other fields start as null. setRemarkStr replaces it, and passing null
     * clears it, with no fallback to the default.
     */
    private String remarkStr="注：如有质量问题，请勿开剪！";
    /**
     * Text kept for a QR code. It is never filled in here, so it stays null until setQrContentStr
     * is called.
     */
    private String qrContentStr;
    private String numStr;
    private String orderShippingIdFk;// 外键
    private String orderShippingId;//送货id  送货标签自定义的时候使用
    private String tagChineseStyleNo;// 中文样式号

    /**
     * Row identifier. It is left out of equals, hashCode and toString, so two items with different
     * ids can still compare equal.
     */
    private String id;
    private String  labelCustomizeIdFk;// 外键
    private String  tagType;//类型
    private String  tagUnit;//单位
    private String  tagRecipientAddress;//收货地址
    private String  tagOriginalSite;//原产地
    private String  tagWidth;//门幅
    private String  tagWidthRequirement;//门幅要求
    private String  tagWidthShowType;//门幅类型
    /**
     * tagGrams and tagGram below are two separate fields with the same note. Setting one never
     * changes the other, so a reader must use the one its writer filled.
     */
    private String  tagGrams;//克重
    private String  tagGram;//克重
    private String  tagMaxWidthInch;//最大门幅（英寸）
    private String  tagMinWidthInch;//最小门幅（英寸）
    /**
     * Holds the grams display mode for the label. It is separate from gramsShowType further down,
     * and no code here copies one to the other.
     */
    private String  tagGramsShowType;//克重类型
    private String  tagCompanyName;//公司名称
    private String  tagOrderNo;//订单号
    private String  tagStyleNo;//样式号
    private String  tagProductNo;//产品号
    private String  tagIngredient;//成分
    private String  tagColorNo;//色号
    /**
     * The label batch number is independent of vatNo in the stock group; each must be set on its
     * own.
     */
    private String  tagVatNo;//缸号
    private String  tagRollNo;//卷号
    private String  tagNetWeight;//净重
    private String  tagGrossWeight;//毛重
    private String  tagKgMeter;//kg/米
    private String  tagPackageNo;//件号
    private String  tagPurchaseContractNo;//采购合同号
    private String  tagRecipientCustomerName;//收货客户名称
    private String  tagRecipientPhone;//收货客户电话号码
    /**
     * Stored as text in whatever format the caller supplies; nothing here parses or checks it.
     */
    private String  tagDate;//日期
    private String  tagId;//标签id(唯一)
    private String tagProductNameAndNo;//产品名称+产品号
    private String  tagProductName;//产品名称
    /**
     * Kept apart from tagDate. The order date and the label date can differ, and neither is
     * derived from the other.
     */
    private String date;//订单出货日期（年月日）
    private String moneyNo;//款号
    private String country;//国家和地区代码
    /**
     * A yes/no value kept as a String. Its encoding is decided by whoever sets it, since nothing
     * here converts it to a boolean.
     */
    private String whetherDomestic;//是否国内
    private String tagRecipientProvince;//省
    private String tagRecipientCity;//市
    private String tagRecipientArea;//区县
    private String tagGarmentFactory;//成衣工厂

    /**
     * The setter stores the given reference and the getter returns it, so changes made through
     * either caller are seen by all holders of the object. It is not part of equals, hashCode or
     * toString.
     */
    private CustomerLabelBean labelCustomize;

    /**
     * Several salesman ids share one String. The separator is whatever the caller used, since no
     * splitting happens in this class.
     */
    private String     salesmanIds;//业务员id
    private String     salesmanNames;//业务员名称

    /**
     * Shrinkage is plain text with no unit or range check.
     */
    private String     shrinkage;
    /**
     * shippingGiftNumber and giftNumber are stored separately; no code here keeps them in step.
     */
    private String     shippingGiftNumber;
    private String     giftNumber;
    private String     consignee;//收货人
    private String     province;//省份
    private String     city;//城市
    private String     area;//地区
    private String     address;//地址

    /**
     * This order key is one of the few order fields that toString prints.
     */
    private String     orderId;//订单id，外键
    private String     createTime;//下单时间
    private String     shipmentUnit;//发货单位
    private String     priceUnit;//单价单位

    /**
     * The cost price set (this flag, unit price, unit and price unit) is independent of the dollar
     * set below and of price and unitPrice further down; none is computed from another here.
     */
    private String costWhetherIncludeTax;
    private String costUnitPrice;
    private String costUnit;
    private String costPriceUnit;
    /**
     * The dollar price set has its own tax flag, separate from costWhetherIncludeTax and
     * whetherIncludeTax.
     */
    private String dollarWhetherIncludeTax;
    private String dollarUnitPrice;
    private String dollarPriceUnit;

    private String contractIdFk;
    private String  contractProductItemsId;
    private String contractType;
    private String sampleIdFk;
    private String    ingredient;// 原料,基础信息
    private String specification;//规格
    /**
     * width and widthRequirement are text too, so a numeric comparison needs parsing by the
     * caller. An empty or non-numeric value makes Double.parseDouble throw NumberFormatException.
     */
    private String width;//幅宽 数值
    private String widthRequirement;//幅宽要求 数值
    /**
     * grams and gram (declared further down) are two unrelated fields. toString prints both, so a
     * log can show two different weights for one item.
     */
    private String    grams;//单位：克  基础信息
    /**
     * materialType is the first of the twelve fields, running from here down through productNo,
     * that decide equals and hashCode.
     */
    private String    materialType;//材质类别  基础信息
    private String    clothKind;//布种  基础信息
    private String    level;//等级  基础信息
    private     String financeOrderItemsId;
    private     String financeOrderId;
    private String    sampleId;//打样id

    private String    colorNo;//色号  基础信息
    private String    printNo; //印花号   基础信息
    private String    kgMeter;//千克米    基础信息
    private String    unit;//单位  基础信息
    /**
     * Taxed and untaxed prices are stored side by side, and neither is computed from the other
     * here.
     */
    private String    priceTax;//含税价格
    private String    priceNoTax;//不含税价格
    /**
     * Separate from width and widthRequirement; no field in this class is derived from another.
     */
    private String    doc;//布幅
    private String    backgroundColor;//底色  基础信息
    /**
     * grayColor and grayNo take part in equality. The similarly named greyCloth and greyClothNo
     * further down do not.
     */
    private String    grayColor;// 灰色
    private String    grayNo;//灰号
    private String    addSoft;//手感  基础信息
    private String    kind;//花样大类
    private String    productName;// 产品名称
    private String    productNo;// 产品号
    /**
     * The getter returns this same list object, so adding to or removing from it changes this
     * bean. It starts as null, not empty, so callers must check before iterating.
     */
    private List<FinanceTechInfoResponse> techInfoList;//印染工艺

    private String gram;
    private String maxWidthInch;
    private String minWidthInch;
    private String   gramsShowType;//克重类型
    private String   widthShowType;//门幅类型
    private String   clothCompany;//品牌

    private String    shippingId;

    /**
     * price and unitPrice share the same note but are independent fields. Both appear in toString,
     * so they can show different values.
     */
    private String    price;//单价
    private String    image;//样式图片封面
    private String    unitPrice;//单价

    /**
     * This is the general tax flag. The cost and dollar price sets each carry their own flag.
     */
    private String    whetherIncludeTax;//是否含税
    private String    techType;//工艺类型
    private String    materialProperty;//材质属性
    private String    gauzeDensity;//纱密
    private String    needleInches;//针寸
    private String    yarnSticks;//纱条
    private String    processTechnology;//加工工艺

    /**
     * This stock key is not printed by toString and takes no part in equality.
     */
    private String    myStockId;
    private String    materialName;//原料名称
    private String    processName;//工艺名称
    private String    processPrintColorStr;//印染工艺名称



    /**
     * afterProcess, stockType, factoryId and factoryStockId are stored only. They are neither
     * printed by toString nor compared.
     */
    private String afterProcess;//后处理
    private String stockType;//库存类型
    private String factoryId;//工厂id
    private String factoryStockId;//库存id

    private String position;// 仓位号
    /**
     * vatNo in the stock group is independent of tagVatNo among the label fields.
     */
    private String vatNo;//缸号
    /**
     * The quantity is text. Totalling several items means parsing each value, and null or empty
     * values must be handled before that.
     */
    private String     volume;//数量
    private String    batchNo;//批次号
    /**
     * volumeShow and kgMeterShow are display values that callers set themselves. Nothing here
     * derives them from volume or kgMeter, so changing volume leaves volumeShow stale.
     */
    private String volumeShow;
    private String kgMeterShow;

    //**************库存相关 开始
    private String     warehouseId;//仓库id
    /**
     * The warehouse name and id are set separately, and nothing ensures they match.
     */
    private String     warehouseName;//仓库名称
    /**
     * areaId names a storage bin and is unrelated to the address field area, which is part of the
     * shipping address.
     */
    private String     areaId;//仓位id
    private String     areaName;//仓位名称
//**************库存相关 结束





    private String edgeType;




    /**
     * The no-argument constructor sets nothing, so every field except remarkStr starts as null.
     * Values arrive only through the setters.
     */
    public ProductItemListBean() {
    }






    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * The value is stored as given; no rounding or format check is applied.
     */
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * Fields may be declared anywhere in a Java class, so costPrice can follow its accessors; the
     * same holds for contractNo and greyCloth below. costPrice is separate from costUnitPrice, and
     * neither is printed by toString.
     */
    private String costPrice;

    public String getShrinkage() {
        return shrinkage;
    }

    public void setShrinkage(String shrinkage) {
        this.shrinkage = shrinkage;
    }

    /**
     * Returns the raw text quantity, which may be null when it was never set.
     */
    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }


    /**
     * This is the gram field, not grams. Both exist and neither feeds the other.
     */
    public String getGram() {
        return gram;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * contractNo is declared here beside its accessors. It is not part of toString or equality.
     */
    private String contractNo;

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
    /**
     * The grams display mode, kept apart from tagGramsShowType on the label side.
     */
    public String getGramsShowType() {
        return gramsShowType;
    }

    /**
     * The edge type is stored only; it is not printed or compared.
     */
    public String getEdgeType() {
        return edgeType;
    }

    public void setEdgeType(String edgeType) {
        this.edgeType = edgeType;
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

    /**
     * Returns the storage bin id; see areaName for the matching display text, which is set
     * independently.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the combined salesman id text exactly as it was set.
     */
    public String getSalesmanIds() {
        return salesmanIds;
    }

    public void setSalesmanIds(String salesmanIds) {
        this.salesmanIds = salesmanIds;
    }

    public String getSalesmanNames() {
        return salesmanNames;
    }

    public void setSalesmanNames(String salesmanNames) {
        this.salesmanNames = salesmanNames;
    }

    /**
     * kind is the last of the equality fields before productName and productNo. Changing it on an
     * object already stored in a HashSet or HashMap key moves its hash.
     */
    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Returns the live list, or null if none was set.
     */
    public List<FinanceTechInfoResponse> getTechInfoList() {
        return techInfoList;
    }

    public void setTechInfoList(List<FinanceTechInfoResponse> techInfoList) {
        this.techInfoList = techInfoList;
    }

    public String getTechType() {
        return techType;
    }

    public void setTechType(String techType) {
        this.techType = techType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * colorNo here is the item's color number and takes part in equality. FinanceTechInfoResponse
     * has its own colorNo for each process row.
     */
    public String getColorNo() {
        return colorNo;
    }

    public void setColorNo(String colorNo) {
        this.colorNo = colorNo;
    }

    public String getDoc() {
        return doc;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public String getFinanceOrderItemsId() {
        return financeOrderItemsId;
    }

    public void setFinanceOrderItemsId(String financeOrderItemsId) {
        this.financeOrderItemsId = financeOrderItemsId;
    }

    public String getFinanceOrderId() {
        return financeOrderId;
    }

    public void setFinanceOrderId(String financeOrderId) {
        this.financeOrderId = financeOrderId;
    }

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    /**
     * printNo is compared in equals. The printNo inside each tech info row is not.
     */
    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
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

    public String getPriceTax() {
        return priceTax;
    }

    public void setPriceTax(String priceTax) {
        this.priceTax = priceTax;
    }

    public String getPriceNoTax() {
        return priceNoTax;
    }

    public void setPriceNoTax(String priceNoTax) {
        this.priceNoTax = priceNoTax;
    }

    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
    }

    public String getGrayNo() {
        return grayNo;
    }

    public void setGrayNo(String grayNo) {
        this.grayNo = grayNo;
    }

    /**
     * Returns the price exactly as stored; there is no fallback to unitPrice or priceTax when it
     * is null.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getMaterialProperty() {
        return materialProperty;
    }

    public void setMaterialProperty(String materialProperty) {
        this.materialProperty = materialProperty;
    }

    public String getGauzeDensity() {
        return gauzeDensity;
    }

    public void setGauzeDensity(String gauzeDensity) {
        this.gauzeDensity = gauzeDensity;
    }

    public String getNeedleInches() {
        return needleInches;
    }

    public void setNeedleInches(String needleInches) {
        this.needleInches = needleInches;
    }

    public String getMyStockId() {
        return myStockId;
    }

    public void setMyStockId(String myStockId) {
        this.myStockId = myStockId;
    }

    public String getYarnSticks() {
        return yarnSticks;
    }

    public void setYarnSticks(String yarnSticks) {
        this.yarnSticks = yarnSticks;
    }

    public String getProcessTechnology() {
        return processTechnology;
    }

    public void setProcessTechnology(String processTechnology) {
        this.processTechnology = processTechnology;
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

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    /**
     * level is compared in equals and hashCode, so changing it while the object is in a hash-based
     * collection breaks lookups.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getContractIdFk() {
        return contractIdFk;
    }

    public void setContractIdFk(String contractIdFk) {
        this.contractIdFk = contractIdFk;
    }

    public String getContractProductItemsId() {
        return contractProductItemsId;
    }

    public void setContractProductItemsId(String contractProductItemsId) {
        this.contractProductItemsId = contractProductItemsId;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getSampleIdFk() {
        return sampleIdFk;
    }

    public void setSampleIdFk(String sampleIdFk) {
        this.sampleIdFk = sampleIdFk;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    /**
     * greyCloth is stored only and has no part in equality, unlike grayColor and grayNo.
     */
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
     * Returns the display quantity last set, which may no longer match volume.
     */
    public String getVolumeShow() {
        return volumeShow;
    }

    public void setVolumeShow(String volumeShow) {
        this.volumeShow = volumeShow;
    }

    public String getKgMeterShow() {
        return kgMeterShow;
    }

    public void setKgMeterShow(String kgMeterShow) {
        this.kgMeterShow = kgMeterShow;
    }

    /**
     * These two fields are declared after their accessors and are neither printed nor compared.
     */
    private String greyCloth;
    private String greyClothNo;

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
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

    /**
     * The cost tax flag is stored as text and returned as stored.
     */
    public String getCostWhetherIncludeTax() {
        return costWhetherIncludeTax;
    }

    public void setCostWhetherIncludeTax(String costWhetherIncludeTax) {
        this.costWhetherIncludeTax = costWhetherIncludeTax;
    }

    public String getCostUnitPrice() {
        return costUnitPrice;
    }

    public void setCostUnitPrice(String costUnitPrice) {
        this.costUnitPrice = costUnitPrice;
    }

    public String getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(String costUnit) {
        this.costUnit = costUnit;
    }

    public String getCostPriceUnit() {
        return costPriceUnit;
    }

    public void setCostPriceUnit(String costPriceUnit) {
        this.costPriceUnit = costPriceUnit;
    }

    public String getDollarWhetherIncludeTax() {
        return dollarWhetherIncludeTax;
    }

    public void setDollarWhetherIncludeTax(String dollarWhetherIncludeTax) {
        this.dollarWhetherIncludeTax = dollarWhetherIncludeTax;
    }

    public String getDollarUnitPrice() {
        return dollarUnitPrice;
    }

    public void setDollarUnitPrice(String dollarUnitPrice) {
        this.dollarUnitPrice = dollarUnitPrice;
    }

    public String getDollarPriceUnit() {
        return dollarPriceUnit;
    }

    public void setDollarPriceUnit(String dollarPriceUnit) {
        this.dollarPriceUnit = dollarPriceUnit;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessPrintColorStr() {
        return processPrintColorStr;
    }

    public void setProcessPrintColorStr(String processPrintColorStr) {
        this.processPrintColorStr = processPrintColorStr;
    }

    /**
     * shippingId is separate from orderShippingId and orderShippingIdFk, and none of them is
     * filled from another.
     */
    public String getShippingId() {
        return shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public String getAfterProcess() {
        return afterProcess;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryStockId() {
        return factoryStockId;
    }

    public void setFactoryStockId(String factoryStockId) {
        this.factoryStockId = factoryStockId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }


    /**
     * The output covers only part of the state. It starts with the cost price set and ends with
     * widthShowType, and leaves out id, all label fields, shipping address, stock location and the
     * show fields. A null String prints in quotes, for example width='null'. techInfoList prints
     * through the list's own toString, and its rows show Object's default class-and-hash text
     * because FinanceTechInfoResponse does not override toString.
     */
    @Override
    public String toString() {
        return "ProductItemListBean{" +
                "costWhetherIncludeTax='" + costWhetherIncludeTax + '\'' +
                ", costUnitPrice='" + costUnitPrice + '\'' +
                ", costUnit='" + costUnit + '\'' +
                ", costPriceUnit='" + costPriceUnit + '\'' +
                ", dollarWhetherIncludeTax='" + dollarWhetherIncludeTax + '\'' +
                ", dollarUnitPrice='" + dollarUnitPrice + '\'' +
                ", dollarPriceUnit='" + dollarPriceUnit + '\'' +
                ", contractIdFk='" + contractIdFk + '\'' +
                ", contractProductItemsId='" + contractProductItemsId + '\'' +
                ", contractType='" + contractType + '\'' +
                ", sampleIdFk='" + sampleIdFk + '\'' +
                ", ingredient='" + ingredient + '\'' +
                ", specification='" + specification + '\'' +
                ", width='" + width + '\'' +
                ", widthRequirement='" + widthRequirement + '\'' +
                ", grams='" + grams + '\'' +
                ", materialType='" + materialType + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", level='" + level + '\'' +
                ", financeOrderItemsId='" + financeOrderItemsId + '\'' +
                ", financeOrderId='" + financeOrderId + '\'' +
                ", sampleId='" + sampleId + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", printNo='" + printNo + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", unit='" + unit + '\'' +
                ", priceTax='" + priceTax + '\'' +
                ", priceNoTax='" + priceNoTax + '\'' +
                ", doc='" + doc + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", price='" + price + '\'' +
                ", image='" + image + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", whetherIncludeTax='" + whetherIncludeTax + '\'' +
                ", techType='" + techType + '\'' +
                ", materialProperty='" + materialProperty + '\'' +
                ", gauzeDensity='" + gauzeDensity + '\'' +
                ", needleInches='" + needleInches + '\'' +
                ", yarnSticks='" + yarnSticks + '\'' +
                ", processTechnology='" + processTechnology + '\'' +
                ", orderId='" + orderId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", salesmanIds='" + salesmanIds + '\'' +
                ", salesmanNames='" + salesmanNames + '\'' +
                ", kind='" + kind + '\'' +
                ", productName='" + productName + '\'' +
                ", productNo='" + productNo + '\'' +
                ", techInfoList=" + techInfoList +
                ", gram='" + gram + '\'' +
                ", maxWidthInch='" + maxWidthInch + '\'' +
                ", minWidthInch='" + minWidthInch + '\'' +
                ", gramsShowType='" + gramsShowType + '\'' +
                ", widthShowType='" + widthShowType + '\'' +
                '}';
    }

    /**
     * Being static, each row keeps no reference to an outer bean, so it can be built and
     * serialized alone. It has no equals or hashCode, so two rows compare by identity; this does
     * not affect the outer equals, which ignores techInfoList.
     */
    public static class FinanceTechInfoResponse implements Serializable {
        private String technologyType;
        /**
         * A per-process color number, independent of the outer colorNo.
         */
        private String colorNo;
        private String printNo;
        /**
         * The unit of one process row, unrelated to the outer unit field.
         */
        private String unit;

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }


    }



    /**
     * Two items are equal when all twelve fabric attributes match, with null matching null through
     * Objects.equals. Ids, prices, quantities and stock locations are ignored. For example, two
     * beans with the same productNo, colorNo and other attributes but volume 10 and volume 25 are
     * equal, so adding both to a HashSet keeps only the first. The instanceof check returns false
     * for null and accepts subclasses, and the comparison goes through getters, so a subclass that
     * overrides them changes the result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test covers a null argument too, so no separate null check is needed.
        if (!(o instanceof ProductItemListBean)) return false;
        ProductItemListBean that = (ProductItemListBean) o;
        return Objects.equals(getMaterialType(), that.getMaterialType()) &&
                Objects.equals(getClothKind(), that.getClothKind()) &&
                Objects.equals(getLevel(), that.getLevel()) &&
                Objects.equals(getColorNo(), that.getColorNo()) &&
                Objects.equals(getPrintNo(), that.getPrintNo()) &&
                Objects.equals(getBackgroundColor(), that.getBackgroundColor()) &&
                Objects.equals(getGrayColor(), that.getGrayColor()) &&
                Objects.equals(getGrayNo(), that.getGrayNo()) &&
                Objects.equals(getAddSoft(), that.getAddSoft()) &&
                Objects.equals(getKind(), that.getKind()) &&
                Objects.equals(getProductName(), that.getProductName()) &&
                Objects.equals(getProductNo(), that.getProductNo());
    }

    /**
     * Hashes the same twelve getters as equals, so equal items always get equal hashes. Any change
     * to one of these fields after the object is placed in a HashSet or used as a HashMap key
     * leaves it under the old hash, and contains or get will then miss it.
     */
    @Override
    public int hashCode() {
        // Objects.hash wraps the values in an array. Null elements add zero, so an item with all
        // twelve fields null still hashes to a fixed value without throwing.
        return Objects.hash(getMaterialType(),
                getClothKind(),
                getLevel(),
                getColorNo(),
                getPrintNo(),
                getBackgroundColor(),
                getGrayColor(),
                getGrayNo(),
                getAddSoft(),
                getKind(),
                getProductName(),
                getProductNo());
    }




    /**
     * Returns the gift count as text; shippingGiftNumber is kept separately.
     */
    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getShippingGiftNumber() {
        return shippingGiftNumber;
    }

    public void setShippingGiftNumber(String shippingGiftNumber) {
        this.shippingGiftNumber = shippingGiftNumber;
    }

    /**
     * shipmentUnit and priceUnit are separate from unit, costUnit and tagUnit; nothing here
     * converts between them.
     */
    public String getShipmentUnit() {
        return shipmentUnit;
    }

    public void setShipmentUnit(String shipmentUnit) {
        this.shipmentUnit = shipmentUnit;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * Returns the row id, which plays no part in equals or hashCode.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }





    /**
     * The label's province, city and area are independent of province, city and area in the
     * shipping group; callers copy between them if they need to.
     */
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

    /**
     * Consignee and the address fields below form the shipping address, kept apart from the tag
     * recipient fields used on labels.
     */
    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * area here is part of the shipping address, not the storage bin held in areaId and areaName.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClothCompany() {
        return clothCompany;
    }

    public void setClothCompany(String clothCompany) {
        this.clothCompany = clothCompany;
    }

    /**
     * Returns the country and region code exactly as set, with no lookup or validation.
     */
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMoneyNo() {
        return moneyNo;
    }

    public void setMoneyNo(String moneyNo) {
        this.moneyNo = moneyNo;
    }

    /**
     * Returns the order date text; tagDate is a separate value.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTagProductName() {
        return tagProductName;
    }

    public void setTagProductName(String tagProductName) {
        this.tagProductName = tagProductName;
    }

    public String getLabelCustomizeIdFk() {
        return labelCustomizeIdFk;
    }

    public void setLabelCustomizeIdFk(String labelCustomizeIdFk) {
        this.labelCustomizeIdFk = labelCustomizeIdFk;
    }

    /**
     * The combined name and number is stored, not built from tagProductName and tagProductNo, so
     * it can disagree with them.
     */
    public String getTagProductNameAndNo() {
        return tagProductNameAndNo;
    }

    public void setTagProductNameAndNo(String tagProductNameAndNo) {
        this.tagProductNameAndNo = tagProductNameAndNo;
    }

    /**
     * The label id is separate from id and from labelCustomizeIdFk, and no uniqueness is enforced
     * here.
     */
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

    /**
     * Returns the label's batch number, independent of getVatNo.
     */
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

    /**
     * Returns tagGrams, not tagGram; the two getters read different fields.
     */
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

    /**
     * orderShippingIdFk and orderShippingId are two independent fields, set and read separately.
     */
    public String getOrderShippingIdFk() {
        return orderShippingIdFk;
    }

    public void setOrderShippingIdFk(String orderShippingIdFk) {
        this.orderShippingIdFk = orderShippingIdFk;
    }

    public String getOrderShippingId() {
        return orderShippingId;
    }

    public void setOrderShippingId(String orderShippingId) {
        this.orderShippingId = orderShippingId;
    }

    public String getTagChineseStyleNo() {
        return tagChineseStyleNo;
    }

    public void setTagChineseStyleNo(String tagChineseStyleNo) {
        this.tagChineseStyleNo = tagChineseStyleNo;
    }

    /**
     * Returns the default quality notice unless setRemarkStr has replaced it, and null if it was
     * set to null.
     */
    public String getRemarkStr() {
        return remarkStr;
    }

    public void setRemarkStr(String remarkStr) {
        this.remarkStr = remarkStr;
    }

    /**
     * Returns the QR text as set, or null if it was never set.
     */
    public String getQrContentStr() {
        return qrContentStr;
    }

    public void setQrContentStr(String qrContentStr) {
        this.qrContentStr = qrContentStr;
    }

    /**
     * The number text is stored only; nothing here formats or counts it.
     */
    public String getNumStr() {
        return numStr;
    }

    public void setNumStr(String numStr) {
        this.numStr = numStr;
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

    public String getTagDate() {
        return tagDate;
    }

    public void setTagDate(String tagDate) {
        this.tagDate = tagDate;
    }

    /**
     * Reads tagGram, the second of the two label weight fields; see getTagGrams for the other.
     */
    public String getTagGram() {
        return tagGram;
    }

    public void setTagGram(String tagGram) {
        this.tagGram = tagGram;
    }

    public String getTagMaxWidthInch() {
        return tagMaxWidthInch;
    }

    public void setTagMaxWidthInch(String tagMaxWidthInch) {
        this.tagMaxWidthInch = tagMaxWidthInch;
    }

    public String getTagMinWidthInch() {
        return tagMinWidthInch;
    }

    public void setTagMinWidthInch(String tagMinWidthInch) {
        this.tagMinWidthInch = tagMinWidthInch;
    }

    /**
     * The label display mode here and gramsShowType are separate values with no syncing.
     */
    public String getTagGramsShowType() {
        return tagGramsShowType;
    }

    public void setTagGramsShowType(String tagGramsShowType) {
        this.tagGramsShowType = tagGramsShowType;
    }

    public String getTagWidthShowType() {
        return tagWidthShowType;
    }

    public void setTagWidthShowType(String tagWidthShowType) {
        this.tagWidthShowType = tagWidthShowType;
    }

    public String getTagGarmentFactory() {
        return tagGarmentFactory;
    }

    public void setTagGarmentFactory(String tagGarmentFactory) {
        this.tagGarmentFactory = tagGarmentFactory;
    }

    /**
     * Returns the same label customization object that was set, or null if none was.
     */
    public CustomerLabelBean getLabelCustomize() {
        return labelCustomize;
    }

    public void setLabelCustomize(CustomerLabelBean labelCustomize) {
        this.labelCustomize = labelCustomize;
    }
}
