/*
 * Holds one product line as a flat mutable bean: its colour, grey cloth, width, weight, stock and
 * shipment figures, a nested list of SeaShipmentListBean entries and two boolean flags. Every
 * accessor reads or writes exactly one field, with no checks, conversion or derived values.
 * Quantities such as volume and kgMeter therefore go in and come out as text, and any parsing or
 * arithmetic belongs to callers. Fields start as null, or false for the two booleans, until their
 * setter runs. Setters can be called in any order because no field depends on another.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without an explicit serialVersionUID, so the JVM computes one from the
 * class shape. Adding, removing or retyping a field changes that value, and older serialized forms
 * then fail to read back with InvalidClassException. Writing an instance also writes
 * seaShipmentList, so the list object and each SeaShipmentListBean in it must be serializable, or
 * the write throws NotSerializableException.
 */
public class ProductItemVatBean implements Serializable {

    private String addSoft;

    private String backgroundColor;

    private String colorNo;

    private String gramsShowType;

    private String grayColor;

    private String grayNo;

    private String greyCloth;

    private String greyClothNo;

    /**
     * The haveSea and noSea pairs exist for both kgMeter and volume, beside the plain kgMeter,
     * volume, sumVolume and sumKgMeter fields. Nothing in this class computes one from another, so
     * whoever fills the bean decides whether they agree. Changing one through its setter leaves
     * the others untouched.
     */
    private String haveSeaKgMeter;

    private String haveSeaVolume;

    /**
     * The two booleans are the only primitive fields, so they read false until set and can never
     * be null, unlike every String here. The field keeps the is prefix, while its accessors
     * isSelectable and setSelectable describe a property named selectable by bean convention.
     * Tools that read fields see isSelectable; tools that go through accessors see selectable.
     */
    private boolean isSelectable;

    private boolean isSelected;

    private String kgMeter;

    private String kind;

    private String noSeaKgMeter;

    private String noSeaShipmentSumKgMeter;

    private String noSeaShipmentSumVolume;

    private String noSeaVolume;

    private String position;

    private String printNo;

    private String productName;

    private String productNo;

    private String remark;

    /**
     * The list reference is stored and returned as is, with no copy, so adding to or clearing the
     * list obtained from getSeaShipmentList changes this bean's content too. It is null, not
     * empty, until setSeaShipmentList runs, so iterate only after a null check.
     */
    private List<SeaShipmentListBean> seaShipmentList;

    /**
     * selectedKgMeter and selectedVolume are separate from kgMeter and volume. Setting them
     * neither reads nor checks against those fields, so any relation between them is kept only by
     * callers.
     */
    private String selectedKgMeter;

    private String selectedVolume;

    private String sourceWay;

    private String sumGiftNumber;

    private String unit;

    /**
     * unitPrice, like the other numeric-looking fields, is a String, so a value such as 12.50
     * stays exactly as stored, digits and formatting both. A caller that needs a number must parse
     * it and handle null, empty or non-numeric text itself.
     */
    private String unitPrice;

    private String vatNo;

    private String volume;

    private String wareDate;

    /**
     * The whether fields hold flags as Strings rather than booleans, so their possible values are
     * whatever text is stored. Callers must compare text and decide how to treat null, which each
     * of them holds before its setter runs.
     */
    private String whetherAllShipping;

    private String whetherArrange;

    private String whetherHaveSeaShipping;

    private String whetherQuality;

    private String widthRequirement;

    private String widthShowType;

    private String materialType;

    private String batchNo;

    private String sumVolume;

    private String sumKgMeter;

    private String width;

    /**
     * width is kept beside minWidthInch and maxWidthInch as three independent strings. The class
     * does not check that the minimum is at most the maximum, and it does not derive width from
     * them.
     */
    private String minWidthInch;

    private String maxWidthInch;

    /**
     * grams and gram are two distinct fields with their own accessors. Setting one does not touch
     * the other, so code must read the one that was actually filled.
     */
    private String grams;

    private String gram;

    private String afterProcess;

    private String distributionStockOrderId;

    private String factoryStockId;

    /**
     * myStockId and myStockMoreId each have an Fk counterpart that is stored separately. None is
     * derived from another, so a caller that needs them to match has to set every one it relies
     * on.
     */
    private String myStockId;

    private String myStockMoreId;

    private String myStockIdFk;

    private String myStockMoreIdFk;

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

    public String getGramsShowType() {
        return gramsShowType;
    }

    public void setGramsShowType(String gramsShowType) {
        this.gramsShowType = gramsShowType;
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

    public String getHaveSeaKgMeter() {
        return haveSeaKgMeter;
    }

    public void setHaveSeaKgMeter(String haveSeaKgMeter) {
        this.haveSeaKgMeter = haveSeaKgMeter;
    }

    public String getHaveSeaVolume() {
        return haveSeaVolume;
    }

    public void setHaveSeaVolume(String haveSeaVolume) {
        this.haveSeaVolume = haveSeaVolume;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public void setSelectable(boolean isSelectable) {
        this.isSelectable = isSelectable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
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

    public String getNoSeaKgMeter() {
        return noSeaKgMeter;
    }

    public void setNoSeaKgMeter(String noSeaKgMeter) {
        this.noSeaKgMeter = noSeaKgMeter;
    }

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

    public String getNoSeaVolume() {
        return noSeaVolume;
    }

    public void setNoSeaVolume(String noSeaVolume) {
        this.noSeaVolume = noSeaVolume;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<SeaShipmentListBean> getSeaShipmentList() {
        return seaShipmentList;
    }

    public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
        this.seaShipmentList = seaShipmentList;
    }

    public String getSelectedKgMeter() {
        return selectedKgMeter;
    }

    public void setSelectedKgMeter(String selectedKgMeter) {
        this.selectedKgMeter = selectedKgMeter;
    }

    public String getSelectedVolume() {
        return selectedVolume;
    }

    public void setSelectedVolume(String selectedVolume) {
        this.selectedVolume = selectedVolume;
    }

    public String getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(String sourceWay) {
        this.sourceWay = sourceWay;
    }

    public String getSumGiftNumber() {
        return sumGiftNumber;
    }

    public void setSumGiftNumber(String sumGiftNumber) {
        this.sumGiftNumber = sumGiftNumber;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWareDate() {
        return wareDate;
    }

    public void setWareDate(String wareDate) {
        this.wareDate = wareDate;
    }

    public String getWhetherAllShipping() {
        return whetherAllShipping;
    }

    public void setWhetherAllShipping(String whetherAllShipping) {
        this.whetherAllShipping = whetherAllShipping;
    }

    public String getWhetherArrange() {
        return whetherArrange;
    }

    public void setWhetherArrange(String whetherArrange) {
        this.whetherArrange = whetherArrange;
    }

    public String getWhetherHaveSeaShipping() {
        return whetherHaveSeaShipping;
    }

    public void setWhetherHaveSeaShipping(String whetherHaveSeaShipping) {
        this.whetherHaveSeaShipping = whetherHaveSeaShipping;
    }

    public String getWhetherQuality() {
        return whetherQuality;
    }

    public void setWhetherQuality(String whetherQuality) {
        this.whetherQuality = whetherQuality;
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

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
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

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getMinWidthInch() {
        return minWidthInch;
    }

    public void setMinWidthInch(String minWidthInch) {
        this.minWidthInch = minWidthInch;
    }

    public String getMaxWidthInch() {
        return maxWidthInch;
    }

    public void setMaxWidthInch(String maxWidthInch) {
        this.maxWidthInch = maxWidthInch;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    public String getAfterProcess() {
        return afterProcess;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }

    public String getDistributionStockOrderId() {
        return distributionStockOrderId;
    }

    public void setDistributionStockOrderId(String distributionStockOrderId) {
        this.distributionStockOrderId = distributionStockOrderId;
    }

    public String getFactoryStockId() {
        return factoryStockId;
    }

    public void setFactoryStockId(String factoryStockId) {
        this.factoryStockId = factoryStockId;
    }

    public String getMyStockId() {
        return myStockId;
    }

    public void setMyStockId(String myStockId) {
        this.myStockId = myStockId;
    }

    public String getMyStockMoreId() {
        return myStockMoreId;
    }

    public void setMyStockMoreId(String myStockMoreId) {
        this.myStockMoreId = myStockMoreId;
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
}
