package com.talvanix.superfollower.greendao.sea;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 描述：    海外发货table
 */
@Entity
public class SeaShipment {
    @Id(autoincrement = true)//设置自增长
    private Long id;
    private String m2KgQuo;     //   平方米价 -- 用在运费包干下方显示
    private String kg2MQuo;     //   米价


    private String qualityList;
    private String seaShipmentId;//根据ID来处理
    private String volume;//匹号，不能为空
    private String giftNumber;//赠送号
    private String whetherShipping;//是否発货
    private String whetherQuality;//是否标注品质，以及品质内容

    private String whetherUpdate;// 标注品质之后，再更新一些，需要判断改字段

    private String myStockMoreId;// 修改品质时根据此ID更新库存


    private String tagGarmentFactory;//标签信息里面的 练染厂
    private String position;//产地
    private String warehouseName;//仓库名称
    private String areaName;//仓区名称
    private String warehouseId;//可能会用到，没有就出空值
    private String areaId;//可能会用到，没有就出空值

    private String width; // 幅宽
    private String widthRequirement; // 幅宽要求，例如 +let  1.7cm+
    private String maxWidthInch; // 最大幅宽 英寸
    private String minWidthInch; // 最小幅宽 英寸
    private String widthShowType; // 幅宽提示，是几反几
    private String gram; // 克重
    private String grams; // 供网络请求显示用，封装逻辑show
    private String gramsShowType; // 克重展示，是克重要求还是范围克重
    private String technology;// 工艺


    private String vatNo;//缸号 - 标签信息
    private String billingGiftNumber;//計码的赠送号
    private String shippingGiftNumber;//发货赠送号
    private String equalGiftNumber;//对比的赠送号
    private String volumeNo;// 匹号 - 标签信息

    private String whetherAllProduct;//是否全勾选状态

    private String kgMeter;//实际入库前m/kg的数据
    private String unit;


    private String wareDate;// 入库时间


    private String billingKgMeter;//计码米公斤数据 m/kg
    private String billingUnit;//计码米公斤的单位 m
    private String shipmentKgMeter;//发货米公斤数据 kg/m
    private String shipmentUnit;//发货的单位 kg

    private String equalKgMeter;//计码与发货对比m/kg的数据
    private String equalUnit;// m


    /**
     * 下面添加字段，1/下单发货的标签ID，2/订单发货指定的ID
     */
    private String whetherSelect;//非空时，则是在下单发货订单上
    private String uniqueNo;//唯一编号
    private String selectNumberType;//下单发货中：（计码的 selectNumberType = 0，发货标签）的 selectNumberType = 1
    private String orderShippingTagIdFk;//订单发货指定的ID

    /**
     * 拆分字段新添加
     */
    private String whetherSplit;//是否是拆分出来的数据
    private String splitVolumeNo;//拆分的匹号，不是拆分的，就是空值
    private String mainSplitVolumeNo;//存储拆分的主匹号，因为里面的一些字段在匹号里面有数据。

    // 新添加
    private String tagType;//标签类型，例如海外发货计码标签，订单发货标签，库存详情标签（扫码出来的标签）
    private String myStockIdFk;//MyStockTagInfo的ID
    private String myStockMoreIdFk;//MyStockTagMoreInfo的ID
    private String whetherBelongThisOrder;//是否属于本批次
    private String orderShippingId;//订单的ID，点击订单的ID存入此处，方便区分
    private String seaBatchNo;//发货批次

    // 点击添加按钮，添加标签之后入库需要用到的字段


    /**
     * 添加标签需要用到的字段
     */

    private String materialType;  // 原纱坯纱色布胚布
    private String level;  //新添加等级
    private String kind;  //新添加的品名，其他字段不用更改
    private String clothKind;  //新添加的名称
    private String grayColor;  //新添加的色号

    /**
     * 查询库存，需要用到的
     */
    private String productNo;//编号 ， 色织坯布用
    private String productName;//品名，色织坯布用


    /**
     * 印染
     */
    private String addSoft;//加工方式
    private String backgroundColor;//地色   ,印染有
    private String colorNo;//色号   ,印染有
    private String printNo;//花型   ,印染有

    /**
     * 坯布
     */
    private String grayNo;//坯布料号 ,坯布字段

    /**
     * 数据入库的核心字段
     */
    private String sourceName;//来源名称用于
    private String sourceId;// 入库的时候必填，合同就填写合同ID，订单需填写销售订单ID
    private String sourceType;// 来源类型 1/合同，2/订单


    private String contractNo; // 对应的合同号，购销合同或者定购合同的号


    private String billingGap;// 计码差异
    private String shipmentGap;// 发货差异
    private String paperTube;// 纸筒
    private String vatNoFirst;// 缸号第一截
    private String vatNoRandom;// 缸号随机数 integer

    private String afterProcess;//后处理


    /**
     * 品质信息
     */
    private String warehouseNameQuality;//品质仓库名称
    private String wareIdQuality;//品质仓库ID
    private String areaNameQuality;//品质仓区域名称
    private String areaIdQuality;//品质仓区域ID
    private String positionQuality;//品质地址
    private String levelQuality;//品质状态

    // 品质的 width 相关
    private String widthQuality; // 幅宽
    private String widthRequirementQuality; // 幅宽要求，例如 +let  1.7cm+
    private String maxWidthInchQuality; // 最大幅宽 英寸
    private String minWidthInchQuality; // 最小幅宽 英寸
    private String widthShowTypeQuality; // 幅宽提示，是几反几
    private String gramsShowTypeQuality; // 克重展示，是克重要求还是范围克重


    private String gramsQuality; // 克重要求
    private String gramQuality; // 克重范围


    @Generated(hash = 1707664680)
    public SeaShipment(Long id, String m2KgQuo, String kg2MQuo, String qualityList,
                       String seaShipmentId, String volume, String giftNumber,
                       String whetherShipping, String whetherQuality, String whetherUpdate,
                       String myStockMoreId, String tagGarmentFactory, String position,
                       String warehouseName, String areaName, String warehouseId,
                       String areaId, String width, String widthRequirement,
                       String maxWidthInch, String minWidthInch, String widthShowType,
                       String gram, String grams, String gramsShowType, String technology,
                       String vatNo, String billingGiftNumber,
                       String shippingGiftNumber, String equalGiftNumber,
                       String volumeNo, String whetherAllProduct, String kgMeter,
                       String unit, String wareDate, String billingKgMeter,
                       String billingUnit, String shipmentKgMeter,
                       String shipmentUnit, String equalKgMeter, String equalUnit,
                       String whetherSelect, String uniqueNo, String selectNumberType,
                       String orderShippingTagIdFk, String whetherSplit,
                       String splitVolumeNo, String mainSplitVolumeNo, String tagType,
                       String myStockIdFk, String myStockMoreIdFk,
                       String whetherBelongThisOrder, String orderShippingId,
                       String seaBatchNo, String materialType, String level, String kind,
                       String clothKind, String grayColor, String productNo,
                       String productName, String addSoft, String backgroundColor,
                       String colorNo, String printNo, String grayNo, String afterProcess,
                       String sourceName, String sourceId, String sourceType,
                       String contractNo, String billingGap, String shipmentGap,
                       String paperTube, String vatNoFirst, String vatNoRandom,
                       String warehouseNameQuality, String wareIdQuality,
                       String areaNameQuality, String areaIdQuality,
                       String positionQuality, String levelQuality, String widthQuality,
                       String widthRequirementQuality, String maxWidthInchQuality,
                       String minWidthInchQuality, String widthShowTypeQuality,
                       String gramsShowTypeQuality, String gramsQuality, String gramQuality) {
        this.id = id;
        this.m2KgQuo = m2KgQuo;
        this.kg2MQuo = kg2MQuo;
        this.qualityList = qualityList;
        this.seaShipmentId = seaShipmentId;
        this.volume = volume;
        this.giftNumber = giftNumber;
        this.whetherShipping = whetherShipping;
        this.whetherQuality = whetherQuality;
        this.whetherUpdate = whetherUpdate;
        this.myStockMoreId = myStockMoreId;
        this.tagGarmentFactory = tagGarmentFactory;
        this.position = position;
        this.warehouseName = warehouseName;
        this.areaName = areaName;
        this.warehouseId = warehouseId;
        this.areaId = areaId;
        this.width = width;
        this.widthRequirement = widthRequirement;
        this.maxWidthInch = maxWidthInch;
        this.minWidthInch = minWidthInch;
        this.widthShowType = widthShowType;
        this.gram = gram;
        this.grams = grams;
        this.gramsShowType = gramsShowType;
        this.technology = technology;
        this.vatNo = vatNo;
        this.billingGiftNumber = billingGiftNumber;
        this.shippingGiftNumber = shippingGiftNumber;
        this.equalGiftNumber = equalGiftNumber;
        this.volumeNo = volumeNo;
        this.whetherAllProduct = whetherAllProduct;
        this.kgMeter = kgMeter;
        this.unit = unit;
        this.wareDate = wareDate;
        this.billingKgMeter = billingKgMeter;
        this.billingUnit = billingUnit;
        this.shipmentKgMeter = shipmentKgMeter;
        this.shipmentUnit = shipmentUnit;
        this.equalKgMeter = equalKgMeter;
        this.equalUnit = equalUnit;
        this.whetherSelect = whetherSelect;
        this.uniqueNo = uniqueNo;
        this.selectNumberType = selectNumberType;
        this.orderShippingTagIdFk = orderShippingTagIdFk;
        this.whetherSplit = whetherSplit;
        this.splitVolumeNo = splitVolumeNo;
        this.mainSplitVolumeNo = mainSplitVolumeNo;
        this.tagType = tagType;
        this.myStockIdFk = myStockIdFk;
        this.myStockMoreIdFk = myStockMoreIdFk;
        this.whetherBelongThisOrder = whetherBelongThisOrder;
        this.orderShippingId = orderShippingId;
        this.seaBatchNo = seaBatchNo;
        this.materialType = materialType;
        this.level = level;
        this.kind = kind;
        this.clothKind = clothKind;
        this.grayColor = grayColor;
        this.productNo = productNo;
        this.productName = productName;
        this.addSoft = addSoft;
        this.backgroundColor = backgroundColor;
        this.colorNo = colorNo;
        this.printNo = printNo;
        this.grayNo = grayNo;
        this.afterProcess = afterProcess;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.contractNo = contractNo;
        this.billingGap = billingGap;
        this.shipmentGap = shipmentGap;
        this.paperTube = paperTube;
        this.vatNoFirst = vatNoFirst;
        this.vatNoRandom = vatNoRandom;
        this.warehouseNameQuality = warehouseNameQuality;
        this.wareIdQuality = wareIdQuality;
        this.areaNameQuality = areaNameQuality;
        this.areaIdQuality = areaIdQuality;
        this.positionQuality = positionQuality;
        this.levelQuality = levelQuality;
        this.widthQuality = widthQuality;
        this.widthRequirementQuality = widthRequirementQuality;
        this.maxWidthInchQuality = maxWidthInchQuality;
        this.minWidthInchQuality = minWidthInchQuality;
        this.widthShowTypeQuality = widthShowTypeQuality;
        this.gramsShowTypeQuality = gramsShowTypeQuality;
        this.gramsQuality = gramsQuality;
        this.gramQuality = gramQuality;
    }

    @Generated(hash = 1505230583)
    public SeaShipment() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSeaShipmentId() {
        return this.seaShipmentId;
    }

    public void setSeaShipmentId(String seaShipmentId) {
        this.seaShipmentId = seaShipmentId;
    }

    public String getVolume() {
        return this.volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getGiftNumber() {
        return this.giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getWhetherShipping() {
        return this.whetherShipping;
    }

    public void setWhetherShipping(String whetherShipping) {
        this.whetherShipping = whetherShipping;
    }

    public String getWhetherQuality() {
        return this.whetherQuality;
    }

    public void setWhetherQuality(String whetherQuality) {
        this.whetherQuality = whetherQuality;
    }


    public String getTagGarmentFactory() {
        return tagGarmentFactory;
    }

    public void setTagGarmentFactory(String tagGarmentFactory) {
        this.tagGarmentFactory = tagGarmentFactory;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getGrams() {
        return this.grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getWidthRequirement() {
        return widthRequirement;
    }

    public void setWidthRequirement(String widthRequirement) {
        this.widthRequirement = widthRequirement;
    }

    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }


    public String getWhetherUpdate() {
        return whetherUpdate;
    }

    public void setWhetherUpdate(String whetherUpdate) {
        this.whetherUpdate = whetherUpdate;
    }

    public String getWarehouseNameQuality() {
        return warehouseNameQuality;
    }

    public void setWarehouseNameQuality(String warehouseNameQuality) {
        this.warehouseNameQuality = warehouseNameQuality;
    }

    public String getWareIdQuality() {
        return wareIdQuality;
    }

    public void setWareIdQuality(String wareIdQuality) {
        this.wareIdQuality = wareIdQuality;
    }

    public String getAreaNameQuality() {
        return areaNameQuality;
    }

    public void setAreaNameQuality(String areaNameQuality) {
        this.areaNameQuality = areaNameQuality;
    }

    public String getAreaIdQuality() {
        return areaIdQuality;
    }

    public void setAreaIdQuality(String areaIdQuality) {
        this.areaIdQuality = areaIdQuality;
    }

    public String getPositionQuality() {
        return positionQuality;
    }

    public void setPositionQuality(String positionQuality) {
        this.positionQuality = positionQuality;
    }

    public String getLevelQuality() {
        return levelQuality;
    }

    public void setLevelQuality(String levelQuality) {
        this.levelQuality = levelQuality;
    }


    public String getWidthQuality() {
        return widthQuality;
    }

    public void setWidthQuality(String widthQuality) {
        this.widthQuality = widthQuality;
    }

    public String getWidthRequirementQuality() {
        return widthRequirementQuality;
    }

    public void setWidthRequirementQuality(String widthRequirementQuality) {
        this.widthRequirementQuality = widthRequirementQuality;
    }

    public String getMaxWidthInchQuality() {
        return maxWidthInchQuality;
    }

    public void setMaxWidthInchQuality(String maxWidthInchQuality) {
        this.maxWidthInchQuality = maxWidthInchQuality;
    }

    public String getMinWidthInchQuality() {
        return minWidthInchQuality;
    }

    public void setMinWidthInchQuality(String minWidthInchQuality) {
        this.minWidthInchQuality = minWidthInchQuality;
    }

    public String getWidthShowTypeQuality() {
        return widthShowTypeQuality;
    }

    public void setWidthShowTypeQuality(String widthShowTypeQuality) {
        this.widthShowTypeQuality = widthShowTypeQuality;
    }

    public String getGramsShowTypeQuality() {
        return gramsShowTypeQuality;
    }

    public void setGramsShowTypeQuality(String gramsShowTypeQuality) {
        this.gramsShowTypeQuality = gramsShowTypeQuality;
    }

    public String getGramsQuality() {
        return gramsQuality;
    }

    public void setGramsQuality(String gramsQuality) {
        this.gramsQuality = gramsQuality;
    }

    public String getGramQuality() {
        return gramQuality;
    }

    public void setGramQuality(String gramQuality) {
        this.gramQuality = gramQuality;
    }

    public String getMyStockMoreId() {
        return myStockMoreId;
    }

    public void setMyStockMoreId(String myStockMoreId) {
        this.myStockMoreId = myStockMoreId;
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

    public String getBillingGiftNumber() {
        return billingGiftNumber;
    }

    public void setBillingGiftNumber(String billingGiftNumber) {
        this.billingGiftNumber = billingGiftNumber;
    }

    public String getShippingGiftNumber() {
        return shippingGiftNumber;
    }

    public void setShippingGiftNumber(String shippingGiftNumber) {
        this.shippingGiftNumber = shippingGiftNumber;
    }

    public String getEqualGiftNumber() {
        return equalGiftNumber;
    }

    public void setEqualGiftNumber(String equalGiftNumber) {
        this.equalGiftNumber = equalGiftNumber;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public String getVolumeNo() {
        return volumeNo;
    }

    public void setVolumeNo(String volumeNo) {
        this.volumeNo = volumeNo;
    }

    public String getWhetherAllProduct() {
        return whetherAllProduct;
    }

    public void setWhetherAllProduct(String whetherAllProduct) {
        this.whetherAllProduct = whetherAllProduct;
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

    public String getBillingKgMeter() {
        return billingKgMeter;
    }

    public void setBillingKgMeter(String billingKgMeter) {
        this.billingKgMeter = billingKgMeter;
    }

    public String getBillingUnit() {
        return billingUnit;
    }

    public void setBillingUnit(String billingUnit) {
        this.billingUnit = billingUnit;
    }

    public String getShipmentKgMeter() {
        return shipmentKgMeter;
    }

    public void setShipmentKgMeter(String shipmentKgMeter) {
        this.shipmentKgMeter = shipmentKgMeter;
    }

    public String getShipmentUnit() {
        return shipmentUnit;
    }

    public void setShipmentUnit(String shipmentUnit) {
        this.shipmentUnit = shipmentUnit;
    }

    public String getEqualKgMeter() {
        return equalKgMeter;
    }

    public void setEqualKgMeter(String equalKgMeter) {
        this.equalKgMeter = equalKgMeter;
    }

    public String getEqualUnit() {
        return equalUnit;
    }

    public void setEqualUnit(String equalUnit) {
        this.equalUnit = equalUnit;
    }

    public String getWhetherSelect() {
        return whetherSelect;
    }

    public void setWhetherSelect(String whetherSelect) {
        this.whetherSelect = whetherSelect;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public String getSelectNumberType() {
        return selectNumberType;
    }

    public void setSelectNumberType(String selectNumberType) {
        this.selectNumberType = selectNumberType;
    }

    public String getOrderShippingTagIdFk() {
        return orderShippingTagIdFk;
    }

    public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
        this.orderShippingTagIdFk = orderShippingTagIdFk;
    }

    public String getWhetherSplit() {
        return whetherSplit;
    }

    public void setWhetherSplit(String whetherSplit) {
        this.whetherSplit = whetherSplit;
    }

    public String getSplitVolumeNo() {
        return splitVolumeNo;
    }

    public void setSplitVolumeNo(String splitVolumeNo) {
        this.splitVolumeNo = splitVolumeNo;
    }

    public String getMainSplitVolumeNo() {
        return mainSplitVolumeNo;
    }

    public void setMainSplitVolumeNo(String mainSplitVolumeNo) {
        this.mainSplitVolumeNo = mainSplitVolumeNo;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getMyStockIdFk() {
        return myStockIdFk;
    }

    public void setMyStockIdFk(String myStockIdFk) {
        this.myStockIdFk = myStockIdFk;
    }

    public String getMyStockMoreIdFk() {
        return myStockMoreIdFk;
    }

    public void setMyStockMoreIdFk(String myStockMoreIdFk) {
        this.myStockMoreIdFk = myStockMoreIdFk;
    }

    public String getWhetherBelongThisOrder() {
        return whetherBelongThisOrder;
    }

    public void setWhetherBelongThisOrder(String whetherBelongThisOrder) {
        this.whetherBelongThisOrder = whetherBelongThisOrder;
    }

    public String getOrderShippingId() {
        return orderShippingId;
    }

    public void setOrderShippingId(String orderShippingId) {
        this.orderShippingId = orderShippingId;
    }

    public String getSeaBatchNo() {
        return seaBatchNo;
    }

    public void setSeaBatchNo(String seaBatchNo) {
        this.seaBatchNo = seaBatchNo;
    }


    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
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

    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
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

    public String getGrayNo() {
        return grayNo;
    }

    public void setGrayNo(String grayNo) {
        this.grayNo = grayNo;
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

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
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

    public String getPaperTube() {
        return paperTube;
    }

    public void setPaperTube(String paperTube) {
        this.paperTube = paperTube;
    }

    public String getVatNoFirst() {
        return vatNoFirst;
    }

    public void setVatNoFirst(String vatNoFirst) {
        this.vatNoFirst = vatNoFirst;
    }

    public String getVatNoRandom() {
        return vatNoRandom;
    }

    public void setVatNoRandom(String vatNoRandom) {
        this.vatNoRandom = vatNoRandom;
    }

    public String getAfterProcess() {
        return afterProcess;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }

    public String getQualityList() {
        return qualityList;
    }

    public void setQualityList(String qualityList) {
        this.qualityList = qualityList;
    }


    public String getM2KgQuo() {
        return m2KgQuo;
    }

    public void setM2KgQuo(String m2KgQuo) {
        this.m2KgQuo = m2KgQuo;
    }

    public String getKg2MQuo() {
        return kg2MQuo;
    }

    public void setKg2MQuo(String kg2MQuo) {
        this.kg2MQuo = kg2MQuo;
    }


    public String getWareDate() {
        return wareDate;
    }

    public void setWareDate(String wareDate) {
        this.wareDate = wareDate;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }
}
