/*
 * Models one piece of stock: identifiers, amounts in four measures each with its own unit string,
 * matching gap counts, yes/no flags stored as strings, warehouse and area placement, width and
 * weight values, a quality list and an occupancy object. It holds values only through getters and
 * setters, with no checks or derived fields; the boolean isSelected is the only primitive, and
 * every other field starts null. ScanStorageListBean keeps a list of these rows under its totals,
 * and toString prints a chosen subset of fields for logging.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID; Java serialization also writes the objects in
 * qualityList and occupy, so when those are non-null their classes must be serializable too or
 * writing throws NotSerializableException.
 */
public class SeaShipmentListBean implements Serializable {

    /**
     * vatNo : 卡号
     * volumeNo : 匹号
     * kgMeter : 公斤米
     * unit : 单位
     * billingKgMeter : 计费公斤米
     * billingUnit : 计费单位
     * shipmentKgMeter : 出货公斤米
     * equalKgMeter : 匹合公斤米
     * equalUnit : 匹合单位
     * volume : 匹数
     * giftNumber : 缺口数
     * whetherShipping : 是否发货（购物车标识）
     * seaShipmentId : 海运Id
     * qualityList : [{"qualityId":"品级id","qualityName":"品级名字"}]
     */
    private List<QualityBean> qualityList; // 品级列表
    /**
     * Identifier and number fields are plain text; nothing here checks their format, presence or
     * uniqueness.
     */
    private String vatNo; // 卡号
    private String volumeNo; // 匹号
    /**
     * A field of the same name exists on ArrangeSeaShipmentListBean rows, but nothing here links
     * the two values; this one is left out of toString.
     */
    private String seaBatchNo; // 库存信息坯布编号
    private String kgMeter; // 公斤米
    private String unit; // 单位
    /**
     * Four measures share one shape, an amount string followed by a unit string: kgMeter/unit,
     * billingKgMeter/billingUnit, shipmentKgMeter/shipmentUnit and equalKgMeter/equalUnit; combine
     * only amounts that share a unit.
     */
    private String billingKgMeter; // 计费公斤米
    private String billingUnit; // 计费单位
    private String shipmentKgMeter; // 出货公斤米
    private String shipmentUnit;// 出货单位
    private String equalKgMeter; // 匹合公斤米
    private String equalUnit;// 匹合单位
    /**
     * Counts are text too; summing volume over rows needs each value parsed first, since "2" + "3"
     * concatenates to "23".
     */
    private String volume; // 匹数
    /**
     * giftNumber has three siblings further down, billingGiftNumber, shippingGiftNumber and
     * equalGiftNumber; each is set on its own and none is derived from another.
     */
    private String giftNumber; // 缺口数
    /**
     * Yes/no flags such as this one are strings whose allowed values are not fixed in this class;
     * compare with equals called on a literal so that a null flag reads as false rather than
     * throwing.
     */
    private String whetherShipping; // 是否发货（购物车标识）
    private String whetherQuality; // 是否有品级
    private String width; // 门幅
    private String widthRequirement; // 门幅要求
    private String grams; // 克重
    /**
     * whetherSelect and the boolean isSelected are separate selection states; setting one never
     * changes the other, and only whetherSelect appears in toString.
     */
    private String whetherSelect; // 是否选择（购物车中选择中的条目）
    private String seaShipmentId; // 出货表ID
    private String uniqueNo; // 唯一标识
    /**
     * Same name as the field on ScanStorageListBean; the group value and the row value are stored
     * apart, and nothing here keeps them equal.
     */
    private String selectNumberType; // 多个选择数量（1匹，2公斤米）
    private String orderShippingTagIdFk;
    /**
     * The split fields are stored as given; this class does not relate splitVolumeNo or
     * mainSplitVolumeNo to volumeNo.
     */
    private String whetherSplit; // 是否拆分
    private String splitVolumeNo; // 拆分出来的编号
    private String mainSplitVolumeNo; // 主要拆分编号
    private String tagType; // 标签类型
    /**
     * myStockIdFk, myStockMoreIdFk and orderShippingTagIdFk hold other records' identifiers as
     * strings; all three are printed by toString.
     */
    private String myStockIdFk;
    private String myStockMoreIdFk;
    private String whetherAllProduct;
    private String whetherBelongThisOrder;
    private String whetherUpdate;
    private String orderShippingId;
    /**
     * Null until set; toString does not print it, so log output shows nothing about occupancy.
     */
    private StoreOccupyBean occupy; // 坯布单条信息的相关占用情况
    private String position;
    /**
     * Each name sits beside an id (warehouseName with warehouseId, areaName with areaId); they are
     * set separately, so changing an id does not update its name.
     */
    private String warehouseName; // 仓库名
    private String areaName; // 库区名
    private String warehouseId; // 仓库id
    private String areaId; // 区域id
    private String level; // 等级
    /**
     * gram and grams are two independent fields; a setter on one leaves the other untouched, so
     * readers must use whichever one the filler set.
     */
    private String gram; // 克重
    /**
     * Width appears as width, widthRequirement and a min/max pair, all text; nothing here keeps
     * minWidthInch at or below maxWidthInch.
     */
    private String maxWidthInch; // 最大英寸（门幅）
    private String minWidthInch; // 最小英寸（门幅）
    private String gramsShowType;
    private String widthShowType;
    /**
     * The explicit false matches the default for a boolean field; the accessors are isSelected and
     * setSelected, following the JavaBeans naming for boolean properties.
     */
    private boolean isSelected = false; // 是否被选中
    private String tagGarmentFactory;
    private String labelLogNo;
    private String labelLogNo2;
    private String billingGiftNumber; // 计费缺口数
    private String shippingGiftNumber; // 发货缺口数
    private String equalGiftNumber; // 匹合缺号数

    public String getLabelLogNo2() {
        return labelLogNo2;
    }

    public void setLabelLogNo2(String labelLogNo2) {
        this.labelLogNo2 = labelLogNo2;
    }

    public String getLabelLogNo() {
        return labelLogNo;
    }

    public void setLabelLogNo(String labelLogNo) {
        this.labelLogNo = labelLogNo;
    }

    public String getWhetherAllProduct() {
        return whetherAllProduct;
    }

    public void setWhetherAllProduct(String whetherAllProduct) {
        this.whetherAllProduct = whetherAllProduct;
    }

    public String getSeaBatchNo() {
        return seaBatchNo;
    }

    public void setSeaBatchNo(String seaBatchNo) {
        this.seaBatchNo = seaBatchNo;
    }

    public String getWhetherBelongThisOrder() {
        return whetherBelongThisOrder;
    }

    public void setWhetherBelongThisOrder(String whetherBelongThisOrder) {
        this.whetherBelongThisOrder = whetherBelongThisOrder;
    }

    public String getWhetherUpdate() {
        return whetherUpdate;
    }

    public void setWhetherUpdate(String whetherUpdate) {
        this.whetherUpdate = whetherUpdate;
    }

    public String getOrderShippingId() {
        return orderShippingId;
    }

    public void setOrderShippingId(String orderShippingId) {
        this.orderShippingId = orderShippingId;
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

    public String getVatNo() {
        return vatNo;
    }

    public String getTagGarmentFactory() {
        return tagGarmentFactory;
    }

    public void setTagGarmentFactory(String tagGarmentFactory) {
        this.tagGarmentFactory = tagGarmentFactory;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public String getTagType() {
        return tagType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter name differs from the field, so the plain assignment reaches the field without
     * this.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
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

    public StoreOccupyBean getOccupy() {
        return occupy;
    }

    public void setOccupy(StoreOccupyBean occupy) {
        this.occupy = occupy;
    }

    public void setMainSplitVolumeNo(String mainSplitVolumeNo) {
        this.mainSplitVolumeNo = mainSplitVolumeNo;
    }

    public String getSelectNumberType() {
        return selectNumberType;
    }

    public void setSelectNumberType(String selectNumberType) {
        this.selectNumberType = selectNumberType;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public String getSeaShipmentId() {
        return seaShipmentId;
    }

    public void setSeaShipmentId(String seaShipmentId) {
        this.seaShipmentId = seaShipmentId;
    }

    public String getVolumeNo() {
        return volumeNo;
    }

    public void setVolumeNo(String volumeNo) {
        this.volumeNo = volumeNo;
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

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getWhetherShipping() {
        return whetherShipping;
    }

    public void setWhetherShipping(String whetherShipping) {
        this.whetherShipping = whetherShipping;
    }

    public String getWhetherQuality() {
        return whetherQuality;
    }

    public void setWhetherQuality(String whetherQuality) {
        this.whetherQuality = whetherQuality;
    }

    public List<QualityBean> getQualityList() {
        return qualityList;
    }

    public void setQualityList(List<QualityBean> qualityList) {
        this.qualityList = qualityList;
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

    public String getWhetherSelect() {
        return whetherSelect;
    }

    public void setWhetherSelect(String whetherSelect) {
        this.whetherSelect = whetherSelect;
    }

    /**
     * Prints 21 of the fields, from vatNo through myStockMoreIdFk; volume, the quality list,
     * occupancy, location and the gap counts are left out. The label is a fixed literal rather
     * than the class name. A null field prints as the text null inside quotes, so a bean with only
     * vatNo set to A1 starts ArrangeSeaShipmentListBean{vatNo='A1', volumeNo='null'.
     */
    @Override
    public String toString() {
        return "ArrangeSeaShipmentListBean{" +
                "vatNo='" + vatNo + '\'' +
                ", volumeNo='" + volumeNo + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", unit='" + unit + '\'' +
                ", billingKgMeter='" + billingKgMeter + '\'' +
                ", billingUnit='" + billingUnit + '\'' +
                ", shipmentKgMeter='" + shipmentKgMeter + '\'' +
                ", shipmentUnit='" + shipmentUnit + '\'' +
                ", equalKgMeter='" + equalKgMeter + '\'' +
                ", equalUnit='" + equalUnit + '\'' +
                ", whetherSelect='" + whetherSelect + '\'' +
                ", seaShipmentId='" + seaShipmentId + '\'' +
                ", uniqueNo='" + uniqueNo + '\'' +
                ", selectNumberType='" + selectNumberType + '\'' +
                ", orderShippingTagIdFk='" + orderShippingTagIdFk + '\'' +
                ", whetherSplit='" + whetherSplit + '\'' +
                ", splitVolumeNo='" + splitVolumeNo + '\'' +
                ", mainSplitVolumeNo='" + mainSplitVolumeNo + '\'' +
                ", tagType='" + tagType + '\'' +
                ", myStockIdFk='" + myStockIdFk + '\'' +
                ", myStockMoreIdFk='" + myStockMoreIdFk + '\'' +
                '}';
    }
}
