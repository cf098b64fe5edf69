/*
 * Holds one shipping record as string fields with plain getters and setters, plus four list fields
 * whose rows are nested beans of volume, kgMeter and unit strings. Every accessor reads or writes
 * its field directly, with no conversion, validation or derived values. Numbers therefore stay as
 * text, and any parsing or totalling is left to the caller. createTime is the only primitive and
 * reads 0 when unset; the other fields and the lists read null.
 */
package com.talvanix.superfollower.activity.view.minetask;

import java.util.List;

public class ShippingElectronicCodeListBean {

    /**
     * Each string field starts as null and stays null until set; nothing here supplies a default.
     */
    private String productName;
    private String productNo;
    private String addSoft;
    private String backgroundColor;
    private String colorNo;
    /**
     * equalKgMeter and equalUnit are separate strings, so a value and its unit are set apart and
     * nothing keeps them consistent.
     */
    private String equalKgMeter;
    private String equalUnit;
    private String grayColor;
    private String grayNo;
    private String id;
    /**
     * kgMeter and unit are the record's own pair, stored apart from the rows in kgMeterList.
     */
    private String kgMeter;
    private String orderId;
    private String printNo;
    private String shippingTaskId;
    private String unit;
    private String vatNo;
    /**
     * A String rather than a boolean, so any text can be stored and callers must compare the exact
     * value they expect.
     */
    private String whetherShipping;
    /**
     * shippingAmount is stored as given; nothing here computes it from shippingUnitPrice or any
     * quantity.
     */
    private String shippingAmount;
    private String shippingUnitPrice;
    private String billingUnit;
    private String shipmentKgMeter;
    private String shipmentUnit;
    /**
     * Sum fields are stored on their own and no method adds up list rows, so a sum and a list can
     * disagree.
     */
    private String sumVolume;
    private String sumKgMeter;
    private String sumBillingKgMeter;
    private String sumBillingVolume;
    private String sumShippingKgMeter;
    private String sumShippingVolume;
    private String billingAmount;
    /**
     * A primitive long, so an unset time reads 0 and cannot be told apart from a real 0.
     */
    private long createTime;

    /**
     * Null until set; the getter and setter pass the list reference through without copying.
     */
    private List<KgMeterListBean> kgMeterList;

    private List<BillingShipmentKgMeterListBean> billingKgMeterList;

    /**
     * Declared with BillingShipmentKgMeterListBean, the same row type as billingKgMeterList.
     */
    private List<BillingShipmentKgMeterListBean> shipmentKgMeterList;

    private List<EqualKgMeterListBean> equalKgMeterList;
    private String billingKgMeter;
    private String billingUnitPrice;


    /**
     * Returns the stored reference as is; null means the field was never set or was set to null.
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Accepts null and stores the text untrimmed.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * id is text, so numeric ids keep leading zeros and must be compared with equals, not ==.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Like id, shippingTaskId is text and needs equals for comparison.
     */
    public String getShippingTaskId() {
        return shippingTaskId;
    }

    public void setShippingTaskId(String shippingTaskId) {
        this.shippingTaskId = shippingTaskId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the record-level kgMeter, not a value from any row of kgMeterList.
     */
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

    /**
     * billingKgMeter is independent of billingKgMeterList; setting one leaves the other unchanged.
     */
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

    /**
     * shipmentKgMeter is not kept in step with shipmentKgMeterList.
     */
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

    /**
     * Returns the total as text; callers parse it before arithmetic and handle null when it is
     * unset.
     */
    public String getSumVolume() {
        return sumVolume;
    }

    public void setSumVolume(String sumVolume) {
        this.sumVolume = sumVolume;
    }

    public String getSumKgMeter() {
        return sumKgMeter;
    }

    /**
     * Setting a sum touches no list, and changing a list updates no sum.
     */
    public void setSumKgMeter(String sumKgMeter) {
        this.sumKgMeter = sumKgMeter;
    }

    public String getSumBillingKgMeter() {
        return sumBillingKgMeter;
    }

    public void setSumBillingKgMeter(String sumBillingKgMeter) {
        this.sumBillingKgMeter = sumBillingKgMeter;
    }

    public String getSumBillingVolume() {
        return sumBillingVolume;
    }

    public void setSumBillingVolume(String sumBillingVolume) {
        this.sumBillingVolume = sumBillingVolume;
    }

    public String getSumShippingKgMeter() {
        return sumShippingKgMeter;
    }

    public void setSumShippingKgMeter(String sumShippingKgMeter) {
        this.sumShippingKgMeter = sumShippingKgMeter;
    }

    public String getSumShippingVolume() {
        return sumShippingVolume;
    }

    public void setSumShippingVolume(String sumShippingVolume) {
        this.sumShippingVolume = sumShippingVolume;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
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
     * Returns 0 when createTime was never set.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Takes a primitive, so a caller holding a null Long throws while unboxing before this runs.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getWhetherShipping() {
        return whetherShipping;
    }

    public void setWhetherShipping(String whetherShipping) {
        this.whetherShipping = whetherShipping;
    }

    public String getShippingUnitPrice() {
        return shippingUnitPrice;
    }

    /**
     * Stores the price as text with no format check.
     */
    public void setShippingUnitPrice(String shippingUnitPrice) {
        this.shippingUnitPrice = shippingUnitPrice;
    }

    public String getBillingUnitPrice() {
        return billingUnitPrice;
    }

    public void setBillingUnitPrice(String billingUnitPrice) {
        this.billingUnitPrice = billingUnitPrice;
    }

    public String getShippingAmount() {
        return shippingAmount;
    }

    public void setShippingAmount(String shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    /**
     * billingAmount is returned exactly as set and is not derived from billingUnitPrice.
     */
    public String getBillingAmount() {
        return billingAmount;
    }

    public void setBillingAmount(String billingAmount) {
        this.billingAmount = billingAmount;
    }

    /**
     * Returns null, not an empty list, when never set, so callers check before looping.
     */
    public List<KgMeterListBean> getKgMeterList() {
        return kgMeterList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through this bean.
     */
    public void setKgMeterList(List<KgMeterListBean> kgMeterList) {
        this.kgMeterList = kgMeterList;
    }

    public List<BillingShipmentKgMeterListBean> getBillingKgMeterList() {
        return billingKgMeterList;
    }

    /**
     * Stores the given list without copying, like the other list setters.
     */
    public void setBillingKgMeterList(List<BillingShipmentKgMeterListBean> billingKgMeterList) {
        this.billingKgMeterList = billingKgMeterList;
    }

    /**
     * Rows are BillingShipmentKgMeterListBean, so callers build rows of that type for this list.
     */
    public List<BillingShipmentKgMeterListBean> getShipmentKgMeterList() {
        return shipmentKgMeterList;
    }

    public void setShipmentKgMeterList(List<BillingShipmentKgMeterListBean> shipmentKgMeterList) {
        this.shipmentKgMeterList = shipmentKgMeterList;
    }

    public List<EqualKgMeterListBean> getEqualKgMeterList() {
        return equalKgMeterList;
    }

    public void setEqualKgMeterList(List<EqualKgMeterListBean> equalKgMeterList) {
        this.equalKgMeterList = equalKgMeterList;
    }

    /**
     * Row type of kgMeterList, with volume, kgMeter and unit as strings that are null until set.
     * Because it is static, rows are created without an outer bean.
     */
    public static class KgMeterListBean {

        private String volume;
        private String kgMeter;
        private String unit;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Row type shared by billingKgMeterList and shipmentKgMeterList.
     */
    public static class BillingShipmentKgMeterListBean {

        private String volume;
        private String kgMeter;
        private String unit;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Has the same three string fields and accessors as the other row types.
     */
    public static class ShipmentKgMeterListBean {

        private String volume;
        private String kgMeter;
        private String unit;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Row type of equalKgMeterList, with the same fields as the other row types.
     */
    public static class EqualKgMeterListBean {

        private String volume;
        private String kgMeter;
        private String unit;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
