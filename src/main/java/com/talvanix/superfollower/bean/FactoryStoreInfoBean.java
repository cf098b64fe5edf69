/*
 * Holds one page of stock records together with aggregate totals and a page count, as plain
 * mutable fields with no validation and no logic beyond getters, setters and toString. The outer
 * object carries a list of ResultBean rows, one StockStatisticBean of summed quantities, and
 * totalPage, and each must be set on its own. Every quantity, dimension and timestamp in the
 * nested types is a String, so any sorting or arithmetic needs the caller to parse the text first.
 * Only ResultBean implements Serializable, so a single row can go through Java serialization while
 * the outer object and the statistics object cannot.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class FactoryStoreInfoBean {

    /**
     * Page count kept as an int, so it reads 0 until set rather than null; nothing ties it to the
     * number of rows in result, and nothing checks that the two agree.
     */
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Prints only the result list, so totalPage and myStockStatistic never appear in this text;
     * each row is rendered through ResultBean.toString, and a list that was never set prints as
     * null.
     */
    @Override
    public String toString() {
        return "FactoryStoreInfoBean{" +
                "result=" + result +
                '}';
    }

    /**
     * Rows of the current page, null until setResult is called; the getter hands back the same
     * list reference that was stored, so a change made through any holder is seen by all of them.
     */
    private List<ResultBean> result;
    /**
     * Aggregate totals, null when never set, so readers must check it before calling its getters.
     */
    private StockStatisticBean myStockStatistic;

    public StockStatisticBean getMyStockStatistic() {
        return myStockStatistic;
    }

    public void setMyStockStatistic(StockStatisticBean myStockStatistic) {
        this.myStockStatistic = myStockStatistic;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Four summed quantities, each kept exactly as supplied; no totals are computed here, and
     * nothing links these sums to the rows in result.
     */
    public static class StockStatisticBean {

        /**
         * sumVolume, sumKg, sumMeter and sumY are independent fields; setting one never
         * recalculates or clears the others.
         */
        private String sumVolume;
        private String sumKg;
        private String sumMeter;
        private String sumY;

        public String getSumVolume() {
            return sumVolume;
        }

        public void setSumVolume(String sumVolume) {
            this.sumVolume = sumVolume;
        }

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
    }

    /**
     * One stock row; implementing Serializable lets a row be passed through Java serialization on
     * its own, and since every field is a String, no other type here needs to be Serializable for
     * that to work.
     */
    public static class ResultBean implements Serializable{

        private String myStockId;
        private String materialType;
        private String vatNumber;
        private String productNo;
        private String productName;
        private String colorNo;
        private String backgroundColor;
        private String printNo;
        private String level;
        private String volume;
        private String unit;
        private String addSoft;
        private String kgMeter;
        /**
         * Width and grams are each held as a min/max pair of strings; nothing here enforces that
         * the minimum does not exceed the maximum, and an empty or null bound is stored as given.
         */
        private String maxWidth;
        private String minWidth;
        private String maxGrams;
        private String minGrams;
        private String printColorNo;
        /**
         * warehouseName and areaName are stored apart from warehouseId and areaId, each set on its
         * own, so nothing keeps an id and its name in step.
         */
        private String warehouseName;
        private String areaName;
        private String warehouseId;
        private String areaId;
        /**
         * createTime and updateTime are text here, whereas GreyDetailBean.ResultBean keeps
         * createTime as a long, so code moving values between the two types must convert them.
         */
        private String createTime;
        private String updateTime;
        private String contractNo;
        private String ingredient;
        private String sourceWay;
        private String afterProcess;
        /**
         * kgMeterShow and volumeShow are distinct from kgMeter and volume, as are pendingKgMeter
         * and pendingVolume; writing one never updates its counterpart, so a caller that changes a
         * quantity must set every form it relies on.
         */
        private String kgMeterShow;
        private String volumeShow;
        private String image;
        private String kind;
        private String clothKind;
        private String grayColor;
        private String grayNo;
        private String greyCloth;
        private String greyClothNo;
        /**
         * whetherShipping, whetherSeaShipmentOut and whetherArrange hold flag values as strings
         * rather than booleans, so comparisons must match the exact text used by whoever set them.
         */
        private String whetherShipping;
        private String whetherSeaShipmentOut;
        private String pendingKgMeter;
        private String pendingVolume;
        private String whetherArrange;

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getIngredient() {
            return ingredient;
        }

        public void setIngredient(String ingredient) {
            this.ingredient = ingredient;
        }

        public String getSourceWay() {
            return sourceWay;
        }

        public void setSourceWay(String sourceWay) {
            this.sourceWay = sourceWay;
        }

        public String getAfterProcess() {
            return afterProcess;
        }

        public void setAfterProcess(String afterProcess) {
            this.afterProcess = afterProcess;
        }

        public String getKgMeterShow() {
            return kgMeterShow;
        }

        public void setKgMeterShow(String kgMeterShow) {
            this.kgMeterShow = kgMeterShow;
        }

        public String getVolumeShow() {
            return volumeShow;
        }

        public void setVolumeShow(String volumeShow) {
            this.volumeShow = volumeShow;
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

        public String getWhetherShipping() {
            return whetherShipping;
        }

        public void setWhetherShipping(String whetherShipping) {
            this.whetherShipping = whetherShipping;
        }

        public String getWhetherSeaShipmentOut() {
            return whetherSeaShipmentOut;
        }

        public void setWhetherSeaShipmentOut(String whetherSeaShipmentOut) {
            this.whetherSeaShipmentOut = whetherSeaShipmentOut;
        }

        public String getPendingKgMeter() {
            return pendingKgMeter;
        }

        public void setPendingKgMeter(String pendingKgMeter) {
            this.pendingKgMeter = pendingKgMeter;
        }

        public String getPendingVolume() {
            return pendingVolume;
        }

        public void setPendingVolume(String pendingVolume) {
            this.pendingVolume = pendingVolume;
        }

        public String getWhetherArrange() {
            return whetherArrange;
        }

        public void setWhetherArrange(String whetherArrange) {
            this.whetherArrange = whetherArrange;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPrintColorNo() {
            return printColorNo;
        }

        public void setPrintColorNo(String printColorNo) {
            this.printColorNo = printColorNo;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMinWidth() {
            return minWidth;
        }

        public void setMinWidth(String minWidth) {
            this.minWidth = minWidth;
        }

        public String getMaxWidth() {
            return maxWidth;
        }

        public void setMaxWidth(String maxWidth) {
            this.maxWidth = maxWidth;
        }

        public String getMinGrams() {
            return minGrams;
        }

        public void setMinGrams(String minGrams) {
            this.minGrams = minGrams;
        }

        public String getMaxGrams() {
            return maxGrams;
        }

        public void setMaxGrams(String maxGrams) {
            this.maxGrams = maxGrams;
        }

        public String getMyStockId() {
            return myStockId;
        }

        public void setMyStockId(String myStockId) {
            this.myStockId = myStockId;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Lists eleven descriptive fields only; ids, locations, times, image and the Show and
         * pending variants are left out. volume and kgMeter are printed without quotes, so a null
         * shows as null and an empty value shows as nothing between the separators.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "materialType='" + materialType + '\'' +
                    ", productNo='" + productNo + '\'' +
                    ", productName='" + productName + '\'' +
                    ", colorNo='" + colorNo + '\'' +
                    ", backgroundColor='" + backgroundColor + '\'' +
                    ", printNo='" + printNo + '\'' +
                    ", level='" + level + '\'' +
                    ", volume=" + volume +
                    ", kgMeter=" + kgMeter +
                    ", unit='" + unit + '\'' +
                    ", addSoft='" + addSoft + '\'' +
                    '}';
        }
    }
}
