/*
 * Holds a delivery record: a ResultBean with a list of StockListBean rows plus order-level prices,
 * remark, images and operator name, all read and written through plain getters and setters. Each
 * StockListBean row describes one stock line with its colour, print, level and material fields,
 * quantities, unit and price. Every amount is a String, so no arithmetic happens here, and totals
 * or conversions belong to the reader.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class OutFactoryDeliverBean {

    /**
     * Null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Returned as the stored list, not a copy, and null if never set; a delivery with no rows
         * can be either null or an empty list, depending on what was set.
         */
        private List<StockListBean> stockList;

        /**
         * Prices are text, so a value such as "12.50" must be parsed before any sum; nothing here
         * relates discountPrice to the row prices.
         */
        private String discountPrice;

        private String remark;

        private String zaPrice;

        private String images;

        private String operatorName;

        public List<StockListBean> getStockList() {
            return stockList;
        }

        public void setStockList(List<StockListBean> stockList) {
            this.stockList = stockList;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getZaPrice() {
            return zaPrice;
        }

        public void setZaPrice(String zaPrice) {
            this.zaPrice = zaPrice;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        /**
         * One row of the stock list; static nested so rows can be created on their own, and it
         * holds only Strings with no link back to the parent result.
         */
        public static class StockListBean {

            private String addSoft;

            private String backgroundColor;

            private String colorNo;

            /**
             * Kept apart from volume; nothing here converts between the two or ties either to
             * unit.
             */
            private String kgMeter;

            private String level;

            private String materialType;

            /**
             * Per-row price as text; a row total is neither stored nor computed here.
             */
            private String price;

            private String printNo;

            private String unit;

            /**
             * Plain text with no format check.
             */
            private String vatNumber;

            private String volume;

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

            public String getColorNo() {
                return colorNo;
            }

            public void setColorNo(String colorNo) {
                this.colorNo = colorNo;
            }

            public String getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(String kgMeter) {
                this.kgMeter = kgMeter;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPrintNo() {
                return printNo;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getVatNumber() {
                return vatNumber;
            }

            public void setVatNumber(String vatNumber) {
                this.vatNumber = vatNumber;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }
        }
    }
}
