/*
 * Holds one grouped stock entry from a scan: descriptive fields shared by a group of pieces,
 * totals for the piece count and for several measures each followed by its own unit field, and the
 * list of per-piece SeaShipmentListBean rows behind those totals. It only stores values; no method
 * computes a total from the list, so whoever adds or removes rows in seaShipmentList must also
 * update the sum strings. The boolean selected field and the String selectNumberType sit beside
 * the other fields in the same object.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or retyping a field changes it, and copies serialized with the old shape
 * will then fail to read back.
 */
public class ScanStorageListBean  implements Serializable {

    /**
     * productNo : 货号
     * productName : 品名
     * colorNo : 色号
     * backgroundColor : 底色
     * printNo : 印号
     * addSoft : 加软
     * greyCloth : 坯布
     * greyClothNo : 坯布编号
     * vatNo : 卡号
     * sumVolume : 匹数总和
     * sumKgMeter : 公斤米总和
     * unit : 单位
     * sumBillingKgMeter : 计费公斤米总和
     * billingUnit : 计费单位
     * sumShipmentKgMeter : 发货公斤米总和
     * shipmentUnit : 发货单位
     * sumEqualKgMeter : 匹合公斤米总和
     * equalUnit : 匹合单位
     * position : 位置
     * myStockMoreId : 库存多条安排ID
     * level : 等级
     * materialType : 材质
     * kind : 类别
     * clothKind : 客户要求材质
     * sourceWay : 来源 0 本地仓库 1 客户仓库
     * seaShipmentList : []
     */
    private String selectNumberType; // 多个选择数量（1匹，2公斤米）
    /**
     * Held as text with no check here that it is set or distinct across entries; any lookup keyed
     * on it depends on the filler supplying distinct values.
     */
    private String uniqueNo; // 唯一的值
    /**
     * The only primitive field: it starts false and can never be null, while every other field
     * starts null.
     */
    private boolean selected; // 是否被选中
    private String productNo; // 货号
    private String productName; // 品名
    private String colorNo; // 色号
    private String backgroundColor; // 底色
    private String printNo; // 印号
    private String addSoft; // 加软
    private String greyCloth; // 坯布
    private String greyClothNo; // 坯布编号
    private String vatNo; // 卡号
    /**
     * Totals are text, so adding them needs parsing: sumVolume "4" plus "2" gives "42" by string
     * concatenation but 6 after Integer.parseInt on each.
     */
    private String sumVolume; // 匹数总和
    /**
     * Each total is followed by its unit field: sumKgMeter by unit, sumBillingKgMeter by
     * billingUnit, sumShipmentKgMeter by shipmentUnit and sumEqualKgMeter by equalUnit; read a
     * total only together with its unit.
     */
    private String sumKgMeter; // 公斤米总和
    private String unit; // 单位
    private String sumBillingKgMeter; // 计费公斤米总和
    private String billingUnit; // 计费单位
    private String sumShipmentKgMeter;	 // 发货公斤米总和
    private String shipmentUnit; // 发货单位
    private String sumEqualKgMeter; // 匹合公斤米总和
    private String equalUnit;	 // 匹合单位
    private String position;  // 位置
    private String myStockMoreId; // 库存多条安排ID
    private String level; // 等级
    private String materialType; // 材质
    private String kind; // 类别
    private String clothKind; // 客户要求材质
    /**
     * Held as text, so test it with "1".equals(getSourceWay()) rather than ==; that form also
     * returns false instead of throwing when the field is null.
     */
    private String sourceWay; // 来源 0 本地仓库 1 客户仓库
    /**
     * Null until set; the getter hands back the stored list itself, so edits through it change
     * this entry.
     */
    private List<SeaShipmentListBean> seaShipmentList; // 单条信息

    /**
     * Held as a string code and compared with equals; this value is separate from the
     * selectNumberType on each row in seaShipmentList, and nothing here copies one to the other.
     */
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

    /**
     * Boolean accessor named isSelected rather than getSelected, per the JavaBeans rule for
     * primitive boolean properties.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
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

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public String getSumVolume() {
        return sumVolume;
    }

    public void setSumVolume(String sumVolume) {
        this.sumVolume = sumVolume;
    }

    public String getSumKgMeter() {
        return sumKgMeter;
    }

    public void setSumKgMeter(String sumKgMeter) {
        this.sumKgMeter = sumKgMeter;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSumBillingKgMeter() {
        return sumBillingKgMeter;
    }

    public void setSumBillingKgMeter(String sumBillingKgMeter) {
        this.sumBillingKgMeter = sumBillingKgMeter;
    }

    public String getBillingUnit() {
        return billingUnit;
    }

    public void setBillingUnit(String billingUnit) {
        this.billingUnit = billingUnit;
    }

    public String getSumShipmentKgMeter() {
        return sumShipmentKgMeter;
    }

    public void setSumShipmentKgMeter(String sumShipmentKgMeter) {
        this.sumShipmentKgMeter = sumShipmentKgMeter;
    }

    public String getShipmentUnit() {
        return shipmentUnit;
    }

    public void setShipmentUnit(String shipmentUnit) {
        this.shipmentUnit = shipmentUnit;
    }

    public String getSumEqualKgMeter() {
        return sumEqualKgMeter;
    }

    public void setSumEqualKgMeter(String sumEqualKgMeter) {
        this.sumEqualKgMeter = sumEqualKgMeter;
    }

    public String getEqualUnit() {
        return equalUnit;
    }

    public void setEqualUnit(String equalUnit) {
        this.equalUnit = equalUnit;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMyStockMoreId() {
        return myStockMoreId;
    }

    public void setMyStockMoreId(String myStockMoreId) {
        this.myStockMoreId = myStockMoreId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public String getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(String sourceWay) {
        this.sourceWay = sourceWay;
    }

    public List<SeaShipmentListBean> getSeaShipmentList() {
        return seaShipmentList;
    }

    public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
        this.seaShipmentList = seaShipmentList;
    }
}
