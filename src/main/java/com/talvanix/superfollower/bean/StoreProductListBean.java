/*
 * Wraps a list of stock product rows. Each row describes one product through many string
 * attributes, such as numbers, colors, units, material, volume and kgMeter, along with its
 * warehouse and area. It also holds order and shipping id strings and two nested lists,
 * seaShipmentList and stockMoreList. Rows implement Serializable while the wrapper does not. Every
 * field starts null, and the setters store references without copying.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class StoreProductListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * All scalar fields are strings, including those whose names suggest flags or quantities.
         * Any yes/no check or any arithmetic therefore needs a string comparison or parsing by the
         * caller.
         */
        private String addSoft;

        private String backgroundColor;

        /**
         * Four unit fields, billingUnit, unit, shippingUnit and equalUnit, are kept side by side.
         * Nothing here converts between them or checks that they agree.
         */
        private String billingUnit;

        private String colorNo;

        /**
         * grayColor and grayNo, like colorNo and printNo, are independent strings, and no link
         * between them is enforced.
         */
        private String grayColor;

        private String grayNo;

        /**
         * kgMeter and volume are strings, so a null or empty value must be handled before parsing;
         * Double.parseDouble throws on both.
         */
        private String kgMeter;

        private String materialType;

        /**
         * orderId and shippingId link the row to other records only through id strings.
         */
        private String orderId;

        private String printNo;

        private String productName;

        private String productNo;

        /**
         * Serializing a row also writes both nested lists, so the lists and their
         * SeaShipmentListBean and StockVatListBean elements must be serializable as well.
         */
        private List<SeaShipmentListBean> seaShipmentList;

        private String shippingId;

        private String sticky;

        /**
         * This per-row list may be null or empty, and readers must handle both cases.
         */
        private List<StockVatListBean> stockMoreList;

        private String unit;

        private String volume;

        /**
         * whetherBelongThisOrder and whetherSelect are string flags, so a missing value reads as
         * null rather than false.
         */
        private String whetherBelongThisOrder;

        private String whetherSelect;

        private String shippingUnit;

        private String equalUnit;

        /**
         * The warehouse and the area are each given by a name and an id, and changing one through
         * its setter does not update its partner.
         */
        private String warehouseName;

        private String warehouseId;

        private String areaName;

        private String areaId;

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

        public String getBillingUnit() {
            return billingUnit;
        }

        public void setBillingUnit(String billingUnit) {
            this.billingUnit = billingUnit;
        }

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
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

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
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

        public List<SeaShipmentListBean> getSeaShipmentList() {
            return seaShipmentList;
        }

        public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
            this.seaShipmentList = seaShipmentList;
        }

        public String getShippingId() {
            return shippingId;
        }

        public void setShippingId(String shippingId) {
            this.shippingId = shippingId;
        }

        public String getSticky() {
            return sticky;
        }

        public void setSticky(String sticky) {
            this.sticky = sticky;
        }

        /**
         * Returns the stored list itself, so changes made through it also change this row.
         */
        public List<StockVatListBean> getStockMoreList() {
            return stockMoreList;
        }

        public void setStockMoreList(List<StockVatListBean> stockMoreList) {
            this.stockMoreList = stockMoreList;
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

        public String getWhetherBelongThisOrder() {
            return whetherBelongThisOrder;
        }

        public void setWhetherBelongThisOrder(String whetherBelongThisOrder) {
            this.whetherBelongThisOrder = whetherBelongThisOrder;
        }

        public String getWhetherSelect() {
            return whetherSelect;
        }

        public void setWhetherSelect(String whetherSelect) {
            this.whetherSelect = whetherSelect;
        }

        public String getShippingUnit() {
            return shippingUnit;
        }

        public void setShippingUnit(String shippingUnit) {
            this.shippingUnit = shippingUnit;
        }

        public String getEqualUnit() {
            return equalUnit;
        }

        public void setEqualUnit(String equalUnit) {
            this.equalUnit = equalUnit;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }
    }
}
