/*
 * Holds a list of result rows. Each row is a mutable record of a product's shipping details plus
 * view state: whether it is expanded, selected or selectable, and the amounts chosen so far. Each
 * ResultBean also carries its own nested list in moreList, so the data forms a two-level tree of
 * rows and their sub-items. Every member is reached only through plain getters and setters that
 * store and return values as given, with no checks, copying or derived values. Any rule linking
 * fields must therefore be kept by the callers that fill and read these objects.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class SelectProductDeliverGoodsFoldBean {


    /**
     * Stays null until setResult is called; getResult then returns the same list object that was
     * passed in, so a change made through either reference is seen by both.
     */
    private List<ResultBean> result;


    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One row of the result. Its fields fall into three groups: view flags with set defaults,
     * descriptive text fields that start as null, and numeric counters that start at zero.
     */
    public static class ResultBean {

        /**
         * The three flags start as collapsed, unselected and selectable, so a fresh row can be
         * picked until setSelectable(false) is called. Their accessors drop the is prefix, for
         * example isOpen() and setOpen(boolean).
         */
        private boolean isOpen = false;
        private boolean isSelected = false;
        private boolean isSelectable = true;


        /**
         * Descriptive values, including quantities such as volume, kgMeter, shippingVolume and
         * shippingKgMeter, are kept as text, so any arithmetic on them needs parsing by the
         * caller. Each is null until its setter runs.
         */
        private String unit;
        /**
         * An int that reads 0 until set. No method here links it to the text flag
         * whetherCanSelectVat, so callers decide how the two relate.
         */
        private int vatNumber;
        private String level;
        private String productNo;
        private String productName;
        private String colorNo;
        private String backgroundColor;
        private String volume;
        private String kgMeter;
        private String clothKind;
        private String grayNo;
        private String grayColor;
        private String printNo;
        private String kind;
        private String sticky;
        private String addSoft;
        private String afterProcess;
        private String shippingVolume;
        private String shippingKgMeter;
        /**
         * Selected amounts exist twice: as text here and as numbers in selectVolumeCount and
         * selectKgMeterCount below. Nothing in this class copies one form into the other, so code
         * that updates one form must also update the other if both are read.
         */
        private String selectVolume;// 已选匹数
        private String selectKgMeter; // 已选公斤
        private String shippingId;
        private String whetherCanSelectVat;  //  是否可选增值税
        private String shippingBillingUnit;  // 	发货开票单位
        /**
         * Billing volume is a whole number while billing kilograms is a double, so fractional
         * weights are kept but fractional bolt counts are not; for example, 12.5 kilograms stores
         * as is, while a volume has to be passed as an int such as 12.
         */
        private int shippingBillingVolume;  // 	发货开票匹数
        private double shippingBillingKgMeter; // 	发货开票公斤数
        private int selectVolumeCount;  // 	已选匹数
        private double selectKgMeterCount;  //已选公斤
        /**
         * selectKgCount, selectMeterCount and selectYCount are kept apart from selectKgMeterCount,
         * and no method here sums them into it. All start at 0.0, so an untouched row reads as
         * nothing chosen in every measure.
         */
        private double selectKgCount;
        private double selectMeterCount; // 记录已选的米数
        private double selectYCount;

        /**
         * Nested sub-items of this row. The list is null until setMoreList is called, so readers
         * must check for null before iterating.
         */
        private List<SelectProductDeliverGoodsFoldItemBean> moreList;
        private String materialType;  // 	物料类型


        public double getSelectKgCount() {
            return selectKgCount;
        }

        public void setSelectKgCount(double selectKgCount) {
            this.selectKgCount = selectKgCount;
        }

        public double getSelectMeterCount() {
            return selectMeterCount;
        }

        public void setSelectMeterCount(double selectMeterCount) {
            this.selectMeterCount = selectMeterCount;
        }

        public double getSelectYCount() {
            return selectYCount;
        }

        public void setSelectYCount(double selectYCount) {
            this.selectYCount = selectYCount;
        }

        public String getMaterialType() {
            return materialType;
        }

        public double getShippingBillingKgMeter() {
            return shippingBillingKgMeter;
        }

        public int getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(int vatNumber) {
            this.vatNumber = vatNumber;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        /**
         * Reports the only flag whose default is true. Neither this setter nor setSelected changes
         * the other flag, so a row can be marked selected while not selectable unless callers
         * prevent it.
         */
        public boolean isSelectable() {
            return isSelectable;
        }

        public void setSelectable(boolean selectable) {
            isSelectable = selectable;
        }

        public void setShippingBillingKgMeter(double shippingBillingKgMeter) {
            this.shippingBillingKgMeter = shippingBillingKgMeter;
        }

        public int getSelectVolumeCount() {
            return selectVolumeCount;
        }

        public void setSelectVolumeCount(int selectVolumeCount) {
            this.selectVolumeCount = selectVolumeCount;
        }

        public double getSelectKgMeterCount() {
            return selectKgMeterCount;
        }

        public void setSelectKgMeterCount(double selectKgMeterCount) {
            this.selectKgMeterCount = selectKgMeterCount;
        }

        public int getShippingBillingVolume() {
            return shippingBillingVolume;
        }

        public void setShippingBillingVolume(int shippingBillingVolume) {
            this.shippingBillingVolume = shippingBillingVolume;
        }

        public String getShippingBillingUnit() {
            return shippingBillingUnit;
        }

        public void setShippingBillingUnit(String shippingBillingUnit) {
            this.shippingBillingUnit = shippingBillingUnit;
        }

        public String getWhetherCanSelectVat() {
            return whetherCanSelectVat;
        }

        public void setWhetherCanSelectVat(String whetherCanSelectVat) {
            this.whetherCanSelectVat = whetherCanSelectVat;
        }

        public String getSticky() {
            return sticky;
        }

        public void setSticky(String sticky) {
            this.sticky = sticky;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getShippingId() {
            return shippingId;
        }

        public void setShippingId(String shippingId) {
            this.shippingId = shippingId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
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

        public String getAfterProcess() {
            return afterProcess;
        }

        public void setAfterProcess(String afterProcess) {
            this.afterProcess = afterProcess;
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

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getClothKind() {
            return clothKind;
        }

        public void setClothKind(String clothKind) {
            this.clothKind = clothKind;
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

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getSelectVolume() {
            return selectVolume;
        }

        public void setSelectVolume(String selectVolume) {
            this.selectVolume = selectVolume;
        }

        public String getSelectKgMeter() {
            return selectKgMeter;
        }

        public void setSelectKgMeter(String selectKgMeter) {
            this.selectKgMeter = selectKgMeter;
        }

        public String getShippingKgMeter() {
            return shippingKgMeter;
        }

        public void setShippingKgMeter(String shippingKgMeter) {
            this.shippingKgMeter = shippingKgMeter;
        }

        public String getShippingVolume() {
            return shippingVolume;
        }

        public void setShippingVolume(String shippingVolume) {
            this.shippingVolume = shippingVolume;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * returned list changes this row's contents directly.
         */
        public List<SelectProductDeliverGoodsFoldItemBean> getMoreList() {
            return moreList;
        }

        public void setMoreList(List<SelectProductDeliverGoodsFoldItemBean> moreList) {
            this.moreList = moreList;
        }
    }
}
