/*
 * Holds one product row of an arrangement record as plain string fields, each reached through a
 * getter and setter pair that stores and returns the value unchanged. Numbers such as weights,
 * widths and coded flags are kept as text, so callers must parse or compare them as strings
 * themselves. The row nests two lists of ArrangeStockMoreListBean detail entries, and each of
 * those nests ArrangeSeaShipmentListBean entries, giving a three-level tree of product, detail and
 * shipment. No field is set by default, so every getter returns null until its setter has run.
 */
package com.talvanix.superfollower.bean.arrange;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every field must stay serializable: the String fields are, and the
 * two list fields are only if the List implementation placed in them is, since their
 * ArrangeStockMoreListBean elements are Serializable.
 */
public class ArrangeProductListBean implements Serializable {
    private String areaName;//	料区
    /**
     * Because the base64 alphabet contains no comma, splitting this string on commas recovers each
     * image; for example, two encoded photos P and Q are held as "P,Q".
     */
    private String images;//	相片(base64字符串集合，以逗号分隔)
    private String addSoft;//	加软
    private String arrangeStockId;//	整理表主键id
    private String productName;//	品名
    private String greyClothNo;//	坯布号
    private String volume;//	卷号
    private String clothKind;//	胚布种类
    private String grams;//	克重
    /**
     * Held as the text "1" or "2", so checks must compare strings; nothing here rejects other
     * values.
     */
    private String gramsShowType;//	克重展示(1两组 2多组)
    /**
     * Both width bounds are free text, and nothing here checks that the minimum is not larger than
     * the maximum.
     */
    private String maxWidthInch;//	最大门幅（英寸）
    private String minWidthInch;//	最小门幅（英寸）
    private String width;//	门幅
    private String widthRequirement;// 门幅要求
    private String widthShowType;//门幅展示
    private String level;//等级
    private String unit;//单位
    private String kgMeter;//公斤米
    private String myStockId;//库存店铺主键id
    private String greyCloth;//坯布
    private String backgroundColor;//背景颜色
    private String printNo;//	印花编号
    private String colorNo;//	色号
    private String sampleId;//	样品主键id
    private String productNo;//	货号
    /**
     * The codes 1 to 6 arrive as strings such as "3"; the setter accepts any string, including
     * null or values outside that range.
     */
    private String kind;//种类(1更改数据 2搬回坯布 3扫码 4手动 5展示更多 6滤除);
    private String gram;//	克重(克)
    private String materialType;//	材质
    /**
     * Compared as a string code; the same code field appears on the detail and shipment beans, and
     * nothing keeps the three levels in agreement.
     */
    private String scanOrManuallyAdd;//	扫码或手动添加(1手动 2扫码)
    private String areaId;//	料区id
    private String warehouseId;//	仓库id
    private String warehouseName;//仓库名称
    /**
     * moreList and stockMoreList hold the same element type but are separate fields with separate
     * accessors; setting one leaves the other untouched, so callers must read the one that was
     * filled.
     */
    private List<ArrangeStockMoreListBean> moreList;//	详情集合
    private List<ArrangeStockMoreListBean> stockMoreList;//	详情集合


    /**
     * Returns the stored list itself, so changes a caller makes to it are also seen through this
     * bean.
     */
    public List<ArrangeStockMoreListBean> getMoreList() {
        return moreList;
    }

    /**
     * Stores the given list by reference without copying; passing null leaves moreList null.
     */
    public void setMoreList(List<ArrangeStockMoreListBean> moreList) {
        this.moreList = moreList;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getArrangeStockId() {
        return arrangeStockId;
    }

    public void setArrangeStockId(String arrangeStockId) {
        this.arrangeStockId = arrangeStockId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    public String getColorNo() {
        return colorNo;
    }

    public void setColorNo(String colorNo) {
        this.colorNo = colorNo;
    }

    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getGramsShowType() {
        return gramsShowType;
    }

    public void setGramsShowType(String gramsShowType) {
        this.gramsShowType = gramsShowType;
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

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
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

    public String getMyStockId() {
        return myStockId;
    }

    public void setMyStockId(String myStockId) {
        this.myStockId = myStockId;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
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

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public String getScanOrManuallyAdd() {
        return scanOrManuallyAdd;
    }

    public void setScanOrManuallyAdd(String scanOrManuallyAdd) {
        this.scanOrManuallyAdd = scanOrManuallyAdd;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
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

    public String getWidthShowType() {
        return widthShowType;
    }

    public void setWidthShowType(String widthShowType) {
        this.widthShowType = widthShowType;
    }

    /**
     * Like getMoreList, hands out the stored list itself rather than a copy.
     */
    public List<ArrangeStockMoreListBean> getStockMoreList() {
        return stockMoreList;
    }

    public void setStockMoreList(List<ArrangeStockMoreListBean> stockMoreList) {
        this.stockMoreList = stockMoreList;
    }
}
