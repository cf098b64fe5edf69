/*
 * Flat holder for one scanned roll's fields plus running totals, with no nested lists or beans.
 * Every field is a String that starts null, there is no constructor or logic, and it does not
 * implement Serializable. Values go in and come out unchanged through the paired setters and
 * getters.
 */
package com.talvanix.superfollower.bean;

/**
 * A flat counterpart of VolumeListBean and the totals in MyStockMoreListBean, but these totals sit
 * next to one roll's values in the same object.
 */
public class ScanCustomBean {

    private String productNo;
    private String productName;
    private String colorNo;
    private String backgroundColor;
    private String printNo;
    private String addSoft;
    private String greyCloth;
    private String greyClothNo;
    private String vatNo;
    private String volumeNo;
    private String kgMeter;
    private String unit;
    private String billingKgMeter;
    private String billingUnit;
    private String shipmentKgMeter;
    private String shipmentUnit;
    private String equalKgMeter;
    private String equalUnit;
    /**
     * Stored as given; nothing here checks that it is unique.
     */
    private String uniqueNo;
    /**
     * The sum fields are not computed from the per-roll fields here, so setting kgMeter leaves
     * sumKgMeter unchanged.
     */
    private String sumVolume;
    private String sumKgMeter;
    private String sumBillingKgMeter;
    private String sumShipmentKgMeter;
    private String sumEqualKgMeter;
    private String materialType;//面料类型 1:面料  2:胚布
    /**
     * Held as text, so compare with "1".equals(type) instead of parsing it.
     */
    private String type;//1:成吨 2 :求颜色或者有未提交单
    /**
     * Returns null if setType was never called, so equality checks should start from the literal.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    /**
     * Returns the unit text as set; nothing converts between units.
     */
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

    public String getVolumeNo() {
        return volumeNo;
    }

    public void setVolumeNo(String volumeNo) {
        this.volumeNo = volumeNo;
    }

    /**
     * Returns the roll quantity as text; parse it before doing arithmetic, and check for null
     * first.
     */
    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getBillingKgMeter() {
        return billingKgMeter;
    }

    public void setBillingKgMeter(String billingKgMeter) {
        this.billingKgMeter = billingKgMeter;
    }

    public String getShipmentKgMeter() {
        return shipmentKgMeter;
    }

    public void setShipmentKgMeter(String shipmentKgMeter) {
        this.shipmentKgMeter = shipmentKgMeter;
    }

    public String getEqualKgMeter() {
        return equalKgMeter;
    }

    public void setEqualKgMeter(String equalKgMeter) {
        this.equalKgMeter = equalKgMeter;
    }

    /**
     * Returns the stored value unchanged, or null if it was never set.
     */
    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    /**
     * Returns the raw type code as text; callers must check it against the codes noted on the
     * field.
     */
    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }
}
