/*
 * Holds one card record: a ResultBean under result with six String fields and a cardList of
 * CardListBean entries. Each entry describes a product line by name, material type, level and
 * quantity fields. Nothing is derived or validated, every field starts null, and the accessors
 * pass references straight through.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class OpenCardBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The list reference is shared, not copied, between the setter, the field and the getter,
         * so edits through one are visible through the others.
         */
        private List<CardListBean> cardList;

        private String colorPrintNo;

        /**
         * images is a single String here as well; splitting it, if needed, is up to the caller.
         */
        private String images;

        private String operatorName;

        private String remark;

        private String technologyType;

        private String vatNumber;

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public void setCardList(List<CardListBean> cardList) {
            this.cardList = cardList;
        }

        public String getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(String colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        /**
         * Nested in ResultBean and static, so code outside this file writes it as
         * OpenCardBean.ResultBean.CardListBean.
         */
        public static class CardListBean {

            private String productName;

            private String materialType;

            private String level;

            /**
             * kgMeter, unit and volume are independent Strings. The class does no arithmetic or
             * unit handling on them.
             */
            private String kgMeter;

            private String unit;

            private String volume;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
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

            public String getVolume() {
                return volume;
            }

            /**
             * Stores volume unchanged; a numeric reading must be parsed by the caller, which must
             * also allow for null.
             */
            public void setVolume(String volume) {
                this.volume = volume;
            }
        }
    }
}
