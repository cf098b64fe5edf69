/*
 * Groups the data for committing one volume split: shared header fields (baseToken, companyId,
 * operator id and name) plus one MainVolumeBean and one SplitVolumeBean. Both nested types are
 * static and carry identical sets of String fields, so each can be built on its own and then
 * attached with setMainVolume and setSplitVolume. Nothing here validates, links or derives values;
 * the outer object only holds references, and whatever the caller fills in is what its getters
 * return.
 */
package com.talvanix.superfollower.bean;

/**
 * Has only the implicit no-argument constructor; every field, including both nested beans, stays
 * null until its setter runs, so a reader must expect null for any part the caller skipped.
 */
public class OpenVolumeCommitBean {

    private String baseToken;
    /**
     * The outer companyId and the companyIdFk inside each nested bean are separate fields; setting
     * one does not copy it into the others.
     */
    private String companyId;
    /**
     * Holds the reference passed to setMainVolume, so later changes to that MainVolumeBean object
     * are visible through getMainVolume.
     */
    private MainVolumeBean mainVolume;
    private String operatorId;
    private String operatorName;
    /**
     * Same reference semantics as mainVolume; the main and split beans are independent objects,
     * and nothing checks that they describe related volumes.
     */
    private SplitVolumeBean splitVolume;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public MainVolumeBean getMainVolume() {
        return mainVolume;
    }

    public void setMainVolume(MainVolumeBean mainVolume) {
        this.mainVolume = mainVolume;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public SplitVolumeBean getSplitVolume() {
        return splitVolume;
    }

    public void setSplitVolume(SplitVolumeBean splitVolume) {
        this.splitVolume = splitVolume;
    }

    /**
     * Static nested class, so it is created without an enclosing OpenVolumeCommitBean and can be
     * filled before the outer bean exists. Its fields match SplitVolumeBean name for name and type
     * for type, but the two share no supertype, so adding or renaming a field in one means making
     * the same change in the other by hand.
     */
    public static class MainVolumeBean {

        /**
         * Both mainSplitVolumeNo and splitVolumeNo are stored here, alongside volumeNo; they are
         * separate Strings and nothing keeps them equal or distinct.
         */
        private String mainSplitVolumeNo;
        /**
         * Fields ending in Fk are plain Strings here; no lookup or existence check runs when they
         * are set.
         */
        private String myStockIdFk;
        private String myStockMoreIdFk;
        private String orderShippingTagIdFk;
        /**
         * Quantity and unit come in pairs (plain, billing, equal and shipment), each set on its
         * own with no conversion, so values that must agree have to be made to agree before they
         * are set.
         */
        private String kgMeter;
        private String unit;
        private String billingKgMeter;
        private String billingUnit;
        private String equalKgMeter;
        private String equalUnit;
        private String volumeNo;
        private String labelLogNo;
        private String selectNumberType;
        private String uniqueNo;
        private String shipmentKgMeter;
        private String shipmentUnit;
        /**
         * Held as text, batch numbers and ids keep any leading zeros or letters exactly as
         * supplied.
         */
        private String seaBatchNo;
        /**
         * seaShipmentId also appears in OpenSpellVolumePrintBean alongside the same quantity and
         * unit names; nothing in these classes copies values between them.
         */
        private String seaShipmentId;
        private String companyIdFk;
        private String splitVolumeNo;

        /**
         * The labelLogNo and seaBatchNo accessors come first but work like every other accessor
         * here: a direct read or write of one field with no side effects.
         */
        public String getLabelLogNo() {
            return labelLogNo;
        }

        public void setLabelLogNo(String labelLogNo) {
            this.labelLogNo = labelLogNo;
        }

        public String getSeaBatchNo() {
            return seaBatchNo;
        }

        public void setSeaBatchNo(String seaBatchNo) {
            this.seaBatchNo = seaBatchNo;
        }

        public String getMainSplitVolumeNo() {
            return mainSplitVolumeNo;
        }

        public void setMainSplitVolumeNo(String mainSplitVolumeNo) {
            this.mainSplitVolumeNo = mainSplitVolumeNo;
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

        public String getOrderShippingTagIdFk() {
            return orderShippingTagIdFk;
        }

        public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
            this.orderShippingTagIdFk = orderShippingTagIdFk;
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

        public String getVolumeNo() {
            return volumeNo;
        }

        public void setVolumeNo(String volumeNo) {
            this.volumeNo = volumeNo;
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

        public String getSeaShipmentId() {
            return seaShipmentId;
        }

        public void setSeaShipmentId(String seaShipmentId) {
            this.seaShipmentId = seaShipmentId;
        }

        public String getCompanyIdFk() {
            return companyIdFk;
        }

        public void setCompanyIdFk(String companyIdFk) {
            this.companyIdFk = companyIdFk;
        }

        public String getSplitVolumeNo() {
            return splitVolumeNo;
        }

        public void setSplitVolumeNo(String splitVolumeNo) {
            this.splitVolumeNo = splitVolumeNo;
        }
    }

    /**
     * Carries the second half of the commit with the same twenty String fields as MainVolumeBean;
     * because the classes are distinct types, a MainVolumeBean cannot be passed where a
     * SplitVolumeBean is expected, and copying between them is done field by field through the
     * accessors.
     */
    public static class SplitVolumeBean {

        /**
         * As in MainVolumeBean, mainSplitVolumeNo and splitVolumeNo are independent fields;
         * filling both, one, or neither is left to the caller.
         */
        private String mainSplitVolumeNo;
        private String myStockIdFk;
        private String myStockMoreIdFk;
        private String orderShippingTagIdFk;
        /**
         * The four quantity and unit pairs are set independently, with no arithmetic between them.
         */
        private String kgMeter;
        private String unit;
        private String billingKgMeter;
        private String billingUnit;
        private String equalKgMeter;
        private String equalUnit;
        private String volumeNo;
        private String labelLogNo;
        private String selectNumberType;
        private String uniqueNo;
        private String shipmentKgMeter;
        private String shipmentUnit;
        private String seaBatchNo;
        private String seaShipmentId;
        private String companyIdFk;
        private String splitVolumeNo;

        public String getLabelLogNo() {
            return labelLogNo;
        }

        public void setLabelLogNo(String labelLogNo) {
            this.labelLogNo = labelLogNo;
        }

        public String getSeaBatchNo() {
            return seaBatchNo;
        }

        public void setSeaBatchNo(String seaBatchNo) {
            this.seaBatchNo = seaBatchNo;
        }

        public String getMainSplitVolumeNo() {
            return mainSplitVolumeNo;
        }

        public void setMainSplitVolumeNo(String mainSplitVolumeNo) {
            this.mainSplitVolumeNo = mainSplitVolumeNo;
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

        public String getOrderShippingTagIdFk() {
            return orderShippingTagIdFk;
        }

        public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
            this.orderShippingTagIdFk = orderShippingTagIdFk;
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

        public String getVolumeNo() {
            return volumeNo;
        }

        public void setVolumeNo(String volumeNo) {
            this.volumeNo = volumeNo;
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

        public String getSeaShipmentId() {
            return seaShipmentId;
        }

        public void setSeaShipmentId(String seaShipmentId) {
            this.seaShipmentId = seaShipmentId;
        }

        public String getCompanyIdFk() {
            return companyIdFk;
        }

        public void setCompanyIdFk(String companyIdFk) {
            this.companyIdFk = companyIdFk;
        }

        /**
         * Returns the stored String as is, so null comes back for a bean whose setter was never
         * called.
         */
        public String getSplitVolumeNo() {
            return splitVolumeNo;
        }

        public void setSplitVolumeNo(String splitVolumeNo) {
            this.splitVolumeNo = splitVolumeNo;
        }
    }
}
