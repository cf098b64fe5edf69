/*
 * Holds a stock listing: a list of rows and one statistics object with sumVolume, sumKg, sumMeter
 * and sumY. Each row gives warehouse and area ids and names, a product number and name, a material
 * type, a level, a unit, a volume, a kgMeter value and other string attributes. Rows and totals
 * are separate fields, and no method here computes the totals from the rows, so the two can
 * disagree if either is changed alone. Only the row type implements Serializable; the outer class
 * and the statistics type do not.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class StoreFactoryByProductBean {

    private List<ResultBean> result;

    private MyStockStatisticBean myStockStatistic;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public MyStockStatisticBean getMyStockStatistic() {
        return myStockStatistic;
    }

    public void setMyStockStatistic(MyStockStatisticBean myStockStatistic) {
        this.myStockStatistic = myStockStatistic;
    }

    /**
     * Rows implement Serializable and have only String fields, so a single row can be serialized
     * on its own.
     */
    public static class ResultBean implements Serializable {

        private String areaId;

        private String areaName;

        private String colorPrintCount;

        private String level;

        private String materialType;

        private String productName;

        private String productNo;

        private String unit;

        /**
         * Each row names its warehouse and its area by both an id and a name. Each setter updates
         * one value without the other, so keep each pair consistent when editing.
         */
        private String warehouseId;

        private String warehouseName;

        /**
         * whetherArrange is a string flag, not a boolean, so any test on it is a string
         * comparison.
         */
        private String whetherArrange;

        /**
         * Volume and kgMeter are strings, so any sum over the rows means parsing each value and
         * deciding how to treat null or empty ones.
         */
        private String volume;

        private String kgMeter;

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

        public String getColorPrintCount() {
            return colorPrintCount;
        }

        public void setColorPrintCount(String colorPrintCount) {
            this.colorPrintCount = colorPrintCount;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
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

        public String getWhetherArrange() {
            return whetherArrange;
        }

        public void setWhetherArrange(String whetherArrange) {
            this.whetherArrange = whetherArrange;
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
    }

    /**
     * This totals type has the same four string fields as
     * StoreManagerFactoryListBean.StockStatisticBean and as the statistics type inside
     * StoreProductByOrderBean, but it is a distinct class. Values must therefore be copied field
     * by field to move between these types.
     */
    public static class MyStockStatisticBean {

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
}
