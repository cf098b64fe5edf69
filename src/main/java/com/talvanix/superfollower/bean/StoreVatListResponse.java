/*
 * Holds one response made of a list of row records and one record of totals, as a nest of plain
 * mutable holders: the outer object wraps a DataBean, which carries the ListBean rows and a single
 * TotalBean. Reading a row value means walking getData(), then getList(), then an element, and any
 * link on that path can be null because nothing here sets a default or checks input. Every value,
 * including counts, weights and yes/no flags, is kept as a String, so parsing and formatting are
 * left to the code that reads these objects.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * The top-level object holds only the data wrapper, and a new instance has data null until setData
 * is called.
 */
public class StoreVatListResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Pairs the row list with one totals record; the two are set independently, so the totals are
     * not computed from the list here and may disagree with a sum over its rows.
     */
    public static class DataBean {

        private List<ListBean> list;

        private TotalBean total;

        /**
         * Returns the stored list reference itself, so adding or removing through it changes the
         * list held here; it is null, not empty, until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Replaces the whole list reference rather than copying elements, so later changes to the
         * passed list show through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public TotalBean getTotal() {
            return total;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        /**
         * Four summed figures, each a String, so a caller that adds or compares them must parse
         * them first; an absent figure stays null rather than zero.
         */
        public static class TotalBean {

            private String sumKg;

            private String sumMeter;

            private String sumY;

            private String sumVolume;

            public String getSumKg() {
                return sumKg;
            }

            public void setSumKg(String sumKg) {
                this.sumKg = sumKg;
            }

            public String getSumMeter() {
                return sumMeter;
            }

            public void setSumMeter(String sumMeter) {
                this.sumMeter = sumMeter;
            }

            public String getSumY() {
                return sumY;
            }

            public void setSumY(String sumY) {
                this.sumY = sumY;
            }

            public String getSumVolume() {
                return sumVolume;
            }

            public void setSumVolume(String sumVolume) {
                this.sumVolume = sumVolume;
            }
        }

        /**
         * One row: a flat record of 37 String fields with nothing but getters and setters and no
         * equals or hashCode, so two rows holding the same values are still distinct objects in
         * sets and maps.
         */
        public static class ListBean {

            private String addSoft;

            /**
             * Free text; nothing in the row ties it to which of the billing sums below applies, so
             * that choice rests with whoever reads the row.
             */
            private String billingUnit;

            /**
             * Stored apart from the grams and gram values, with no link enforced between them;
             * setting one leaves the others unchanged.
             */
            private String gramsShowType;

            private String kind;

            private String position;

            private String sourceWay;

            /**
             * Held as a String, so no date format is checked or parsed here, and sorting rows by
             * it compares text, not time.
             */
            private String wareDate;

            private String wareName;

            /**
             * Like the other whether-prefixed fields, this flag is a String rather than a boolean,
             * so callers compare its text and must treat null as a third state.
             */
            private String whetherAllShipping;

            private String whetherArrange;

            private String whetherQuality;

            private String widthRequirement;

            private String widthShowType;

            /**
             * The row id, orderId, productNo, batchNo and vatNo are independent Strings; the class
             * does not check that any of them is present or unique.
             */
            private String id;

            private String productNo;

            private String productName;

            /**
             * Spelled grey here and gray in the next field, so the getters are getGreyClothNo and
             * getGrayColor and must be typed exactly.
             */
            private String greyClothNo;

            private String grayColor;

            private String colorNo;

            private String printNo;

            private String backgroundColor;

            private String materialType;

            private String batchNo;

            private String vatNo;

            private String billingGap;

            /**
             * Per-row sums arrive ready-made as text; this class adds nothing up, and the
             * TotalBean figures are not derived from these fields here.
             */
            private String sumBillingVolume;

            private String sumBillingKgMeter;

            /**
             * A second pair of sums kept beside the plain ones; both pairs are stored
             * independently and the class checks no relation between them, such as one being no
             * larger than the other.
             */
            private String noSeaShipmentSumBillingVolume;

            private String noSeaShipmentSumBillingKgMeter;

            private String areaName;

            /**
             * Stored next to the no-sea-shipment sums but never read by this class to choose
             * between the two pairs of sums.
             */
            private String whetherHaveSeaShipping;

            private String orderId;

            /**
             * width, minWidthInch and maxWidthInch are three separate Strings; nothing here
             * compares min against max or converts between them, so a row can hold any
             * combination, including all null.
             */
            private String width;

            private String minWidthInch;

            private String maxWidthInch;

            /**
             * grams and the gram field below are two distinct fields with their own accessors;
             * writing one never updates the other.
             */
            private String grams;

            private String gram;

            /**
             * Accessors in this row only read or replace a field; none trims, parses or rejects a
             * value, so empty strings and nulls pass straight through.
             */
            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            public String getBillingUnit() {
                return billingUnit;
            }

            public void setBillingUnit(String billingUnit) {
                this.billingUnit = billingUnit;
            }

            public String getGramsShowType() {
                return gramsShowType;
            }

            public void setGramsShowType(String gramsShowType) {
                this.gramsShowType = gramsShowType;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getSourceWay() {
                return sourceWay;
            }

            public void setSourceWay(String sourceWay) {
                this.sourceWay = sourceWay;
            }

            public String getWareDate() {
                return wareDate;
            }

            public void setWareDate(String wareDate) {
                this.wareDate = wareDate;
            }

            public String getWareName() {
                return wareName;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getGreyClothNo() {
                return greyClothNo;
            }

            public void setGreyClothNo(String greyClothNo) {
                this.greyClothNo = greyClothNo;
            }

            public String getGrayColor() {
                return grayColor;
            }

            public void setGrayColor(String grayColor) {
                this.grayColor = grayColor;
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

            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
            }

            public String getBillingGap() {
                return billingGap;
            }

            public void setBillingGap(String billingGap) {
                this.billingGap = billingGap;
            }

            public String getSumBillingVolume() {
                return sumBillingVolume;
            }

            public void setSumBillingVolume(String sumBillingVolume) {
                this.sumBillingVolume = sumBillingVolume;
            }

            public String getSumBillingKgMeter() {
                return sumBillingKgMeter;
            }

            public void setSumBillingKgMeter(String sumBillingKgMeter) {
                this.sumBillingKgMeter = sumBillingKgMeter;
            }

            public String getNoSeaShipmentSumBillingVolume() {
                return noSeaShipmentSumBillingVolume;
            }

            public void setNoSeaShipmentSumBillingVolume(String noSeaShipmentSumBillingVolume) {
                this.noSeaShipmentSumBillingVolume = noSeaShipmentSumBillingVolume;
            }

            public String getNoSeaShipmentSumBillingKgMeter() {
                return noSeaShipmentSumBillingKgMeter;
            }

            public void setNoSeaShipmentSumBillingKgMeter(String noSeaShipmentSumBillingKgMeter) {
                this.noSeaShipmentSumBillingKgMeter = noSeaShipmentSumBillingKgMeter;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getWhetherHaveSeaShipping() {
                return whetherHaveSeaShipping;
            }

            public void setWhetherHaveSeaShipping(String whetherHaveSeaShipping) {
                this.whetherHaveSeaShipping = whetherHaveSeaShipping;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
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
        }
    }
}
