/*
 * Holds one stock-record detail as a plain mutable object. The outer class wraps a single
 * ResultBean, which carries flat descriptive fields plus a list of StockMoreListBean rows. No
 * method computes, validates or converts anything: every getter returns the field as stored and
 * every setter replaces it. Reading before setting yields null for object fields and 0 for
 * createTime. Callers reach per-row data through getResult() then getStockMoreList(), checking
 * each level for null, since nothing here creates the nested objects.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * Its only state is the result field; it adds no behaviour beyond wrapping that one ResultBean.
 */
public class MineStoreRecordDetailBean {

    /**
     * Stays null until setResult is called, because getResult never creates a ResultBean on
     * demand.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so instances can be built and reused independently of any outer
     * MineStoreRecordDetailBean.
     */
    public static class ResultBean {

        private String addSoft;
        private String materialType;
        private String batchNumber;
        /**
         * Volume, kgMeter and level are kept as text, so any arithmetic or comparison requires the
         * caller to parse them and handle blank or non-numeric values.
         */
        private String volume;
        /**
         * The only primitive field: an unset record reads 0 rather than null, so a real 0 cannot
         * be told apart from a missing value.
         */
        private long createTime;
        /**
         * A single String, not a list; splitting it into separate entries, if needed, is left to
         * the caller.
         */
        private String images;
        private String orderId;
        private String productNo;
        private String sourceWay;
        private String level;
        private String kgMeter;
        private String clothCategory;
        private String printNo;
        private String remark;
        private String operatorName;
        private String vatNumber;
        private String clothKind;
        private String contractNo;
        private String colorNo;
        private String provider;
        private String productName;
        private String backgroundColor;
        private String myStockLogId;// 库存日志id
        /**
         * Null by default; this class never creates the list itself.
         */
        private List<StockMoreListBean> stockMoreList;

        public String getMyStockLogId() {
            return myStockLogId;
        }

        public void setMyStockLogId(String myStockLogId) {
            this.myStockLogId = myStockLogId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getSourceWay() {
            return sourceWay;
        }

        public void setSourceWay(String sourceWay) {
            this.sourceWay = sourceWay;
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

        public String getClothKind() {
            return clothKind;
        }

        public void setClothKind(String clothKind) {
            this.clothKind = clothKind;
        }

        public String getClothCategory() {
            return clothCategory;
        }

        public void setClothCategory(String clothCategory) {
            this.clothCategory = clothCategory;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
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

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the stored reference itself, so adding or removing elements through it changes
         * this bean's contents.
         */
        public List<StockMoreListBean> getStockMoreList() {
            return stockMoreList;
        }

        /**
         * Keeps the caller's list by reference, so later changes to that list show through
         * getStockMoreList; passing null clears it.
         */
        public void setStockMoreList(List<StockMoreListBean> stockMoreList) {
            this.stockMoreList = stockMoreList;
        }

        /**
         * One entry of stockMoreList. It repeats kgMeter, volume and level from ResultBean under
         * the same names, but the two sets are independent fields and nothing keeps them in step.
         */
        public static class StockMoreListBean {

            /**
             * Per-row identifier kept apart from the parent's myStockLogId; nothing in this class
             * links the two values.
             */
            private String myStockMoreLogId;
            private String unit;
            private String kgMeter;
            private String seaShipment;
            private String volume;
            private String level;
            private String batchNo;
            private String vatNo;
            private String position;

            public String getMyStockMoreLogId() {
                return myStockMoreLogId;
            }

            public void setMyStockMoreLogId(String myStockMoreLogId) {
                this.myStockMoreLogId = myStockMoreLogId;
            }

            /**
             * Named vatNo here but vatNumber in ResultBean, and likewise batchNo versus
             * batchNumber, so copying between a row and its parent needs explicit mapping.
             */
            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
            }

            public String getBatchNo() {
                return batchNo;
            }

            public void setBatchNo(String batchNo) {
                this.batchNo = batchNo;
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

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            /**
             * Stored as text like every other field of this row, with no type conversion on get or
             * set.
             */
            public String getSeaShipment() {
                return seaShipment;
            }

            public void setSeaShipment(String seaShipment) {
                this.seaShipment = seaShipment;
            }
        }
    }
}
