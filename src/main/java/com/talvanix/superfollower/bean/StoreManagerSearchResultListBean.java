package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the result of a stock search, split into two lists that share one element type,
 * StockListBean, so every entry has the same fields whichever list it came from. The outer object
 * wraps a single ResultBean, which holds the two lists. Each accessor only assigns or returns a
 * reference, so lists are never created, copied or filtered here. Until a setter runs, result and
 * both lists are null rather than empty, and callers must check for that before iterating.
 */
public class StoreManagerSearchResultListBean {

    /**
     * Null until setResult runs; the class supplies no default ResultBean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it can exist without an outer instance; unlike StockListBean it does not
     * implement Serializable.
     */
    public static class ResultBean {
        private List<StockListBean> myStockList;

        /**
         * Has the same element type as myStockList, so the list an entry sits in is the only thing
         * that separates the two groups here.
         */
        private List<StockListBean> factoryStockList;

        public List<StockListBean> getMyStockList() {
            return myStockList;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list are seen through
         * getMyStockList.
         */
        public void setMyStockList(List<StockListBean> myStockList) {
            this.myStockList = myStockList;
        }

        public List<StockListBean> getFactoryStockList() {
            return factoryStockList;
        }

        public void setFactoryStockList(List<StockListBean> factoryStockList) {
            this.factoryStockList = factoryStockList;
        }

        /**
         * Implementing Serializable lets a single entry be serialized on its own, and all its
         * fields are Strings plus one boolean, which serialize by default. With no
         * serialVersionUID declared, the runtime derives one from the class structure, so adding
         * or removing members changes it.
         */
        public static class StockListBean implements Serializable {

            private String productNo;
            private String productName;
            private String warehouseName;
            private String areaName;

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


            /**
             * Follows the JavaBean rule that a boolean getter starts with is; it returns false for
             * any entry whose flag was never set.
             */
            public boolean isBackAble() {
                return backAble;
            }

            public void setBackAble(boolean backAble) {
                this.backAble = backAble;
            }

            /**
             * A primitive, so a missing value cannot be distinguished from false.
             */
            private boolean backAble;
            public String getMyStockId() {
                return myStockId;
            }

            public void setMyStockId(String myStockId) {
                this.myStockId = myStockId;
            }

            /**
             * Declared after its accessors, like contractNo, sourceWay and materialType below,
             * which Java permits.
             */
            private String myStockId;

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            private String contractNo;

            public String getSourceWay() {
                return sourceWay;
            }

            public void setSourceWay(String sourceWay) {
                this.sourceWay = sourceWay;
            }

            private String sourceWay;

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
            }

            private String materialType;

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

            /**
             * colorNo and the fields after it are declared at the bottom of the class; their
             * accessors behave the same regardless of that placement.
             */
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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getVatNumber() {
                return vatNumber;
            }

            public void setVatNumber(String vatNumber) {
                this.vatNumber = vatNumber;
            }

            /**
             * volume and kgMeter are Strings, so summing or comparing them needs parsing by the
             * caller, which must also handle null and non-numeric text.
             */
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

            public String getStockType() {
                return stockType;
            }

            public void setStockType(String stockType) {
                this.stockType = stockType;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getFactoryId() {
                return factoryId;
            }

            public void setFactoryId(String factoryId) {
                this.factoryId = factoryId;
            }

            /**
             * factoryId and factoryAbbreviation are separate fields, and setting one never fills
             * the other.
             */
            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }

            private String colorNo;
            private String backgroundColor;
            private String printNo;
            private String addSoft;
            private String afterProcess;
            private String level;
            private String vatNumber;
            private String volume;
            private String kgMeter;
            private String unit;
            private String stockType;
            private String orderId;
            private String factoryId;
            private String factoryAbbreviation;
        }
    }
}
