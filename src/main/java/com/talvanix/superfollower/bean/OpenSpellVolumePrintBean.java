/*
 * Holds, as a mutable JavaBean, the printable data of one volume: several paired quantity and unit
 * strings, counts, flags, identifiers and a list of QualityBean entries. Values are stored and
 * returned as given, with no arithmetic or unit conversion between the pairs, so any total or
 * converted figure must already be computed before it is set.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class OpenSpellVolumePrintBean {
    /**
     * Quantities come in pairs of a value and its unit (billing, equal, plain and shipment); each
     * pair is set independently, so changing a value does not update its unit or any other pair.
     */
    private String billingKgMeter;
    private String billingUnit;
    private String equalKgMeter;
    private String equalUnit;
    /**
     * Counts are held as Strings, so a value such as "3" and a malformed one are accepted alike;
     * callers parse them if they need numbers.
     */
    private String giftNumber;
    private String kgMeter;
    private String paperTube;
    /**
     * The only non-String field; it is null until setQualityList is called, and getQualityList
     * hands back that same list, not a copy, so edits through it change this bean.
     */
    private List<QualityBean> qualityList;
    private String seaShipmentId;
    private String selectNumberType;
    private String shipmentKgMeter;
    private String shipmentUnit;
    private String shippingGiftNumber;
    private String uniqueNo;
    private String unit;
    private String volume;
    private String volumeNo;
    /**
     * Yes/no style flags are plain Strings rather than booleans, so the class does not restrict
     * them to any fixed set of values.
     */
    private String whetherSelect;
    private String whetherShipping;

    public String getShippingGiftNumber() {
        return shippingGiftNumber;
    }

    public void setShippingGiftNumber(String shippingGiftNumber) {
        this.shippingGiftNumber = shippingGiftNumber;
    }

    public String getPaperTube() {
        return paperTube;
    }

    public void setPaperTube(String paperTube) {
        this.paperTube = paperTube;
    }

    public String getVolumeNo() {
        return volumeNo;
    }

    public void setVolumeNo(String volumeNo) {
        this.volumeNo = volumeNo;
    }

    public List<QualityBean> getQualityList() {
        return qualityList;
    }

    public void setQualityList(List<QualityBean> qualityList) {
        this.qualityList = qualityList;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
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

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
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

    public String getWhetherSelect() {
        return whetherSelect;
    }

    public void setWhetherSelect(String whetherSelect) {
        this.whetherSelect = whetherSelect;
    }

    public String getWhetherShipping() {
        return whetherShipping;
    }

    public void setWhetherShipping(String whetherShipping) {
        this.whetherShipping = whetherShipping;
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

    /**
     * Many field names here also appear in OpenVolumeCommitBean.MainVolumeBean, but the types
     * share no supertype, so data moves between them only by copying each getter into the matching
     * setter.
     */
    public String getSeaShipmentId() {
        return seaShipmentId;
    }

    public void setSeaShipmentId(String seaShipmentId) {
        this.seaShipmentId = seaShipmentId;
    }
}
