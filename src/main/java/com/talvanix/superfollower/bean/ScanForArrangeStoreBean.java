/*
 * Models a paged response of shipment-arrangement rows: the outer object holds one ResultBean,
 * which carries a page count and a list of row objects. Every class here only stores values
 * through getters and setters, with no parsing or checks, and every field is a String or a list
 * that starts as null until a setter or a deserializer fills it. Callers walk getResult(), then
 * getArrangeSeaShipmentList(), then each row, checking for null at each step.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * Outer holder with one field; getResult() returns null until setResult has been called, so a
 * chained call such as getResult().getTotalPage() needs a null check on the result first.
 */
public class ScanForArrangeStoreBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created on its own without an outer instance; it carries
     * the page count and the rows of one page.
     */
    public static class ResultBean {
        /**
         * totalPage : 页数
         */

        private String totalPage;
        /**
         * Stored and returned as the same list reference with no copy, so changes a caller makes
         * to the returned list are seen by this bean and by any other holder of it; it is null,
         * not empty, until set.
         */
        private List<ArrangeSeaShipmentListBean> arrangeSeaShipmentList;

        /**
         * The page count is kept as text, so code that compares it with a page index must parse it
         * first, for example turning "3" into 3; this bean does no parsing and does not reject
         * non-numeric text.
         */
        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<ArrangeSeaShipmentListBean> getArrangeSeaShipmentList() {
            return arrangeSeaShipmentList;
        }

        public void setArrangeSeaShipmentList(List<ArrangeSeaShipmentListBean> arrangeSeaShipmentList) {
            this.arrangeSeaShipmentList = arrangeSeaShipmentList;
        }

        /**
         * One row of the page; all twenty fields are Strings, and unlike SeaShipmentListBean this
         * class does not implement Serializable.
         */
        public static class ArrangeSeaShipmentListBean {
            /**
             * vatNo : 卡号
             * kgMeter : 公斤米
             * unit : 单位
             */
            private String arrangeSeaShipmentId; // 安排发货ID
            /**
             * Identifier fields are opaque strings; nothing here checks that arrangeSeaShipmentId
             * or arrangeStockMoreId is set or unique.
             */
            private String arrangeStockMoreId; // 多个库存安排ID
            private String seaBatchNo; // 坯布编号
            private String volumeNo; // 匹号
            /**
             * The amount and its unit are separate strings, so any display or total must pair
             * kgMeter with unit from the same row; two rows with different units cannot be summed
             * by value alone.
             */
            private String kgMeter; // 公斤米
            private String unit; // 单位
            private String materialType; // 客户要求的材质
            private String level; // 等级要求
            private String productNo; // 货号
            private String productName; // 品名
            private String colorNo; // 色号
            private String backgroundColor; // 底色
            private String printNo; // 印号
            private String addSoft; // 加软
            private String greyCloth; // 坯布
            /**
             * greyClothNo and seaBatchNo are independent fields; setting one leaves the other
             * unchanged.
             */
            private String greyClothNo; // 坯布编号
            private String kind; // 类别
            private String clothKind; // 客户要求材质
            private String vatNo; // 卡号
            /**
             * Kept as text like the other amounts; a numeric comparison against it needs parsing
             * by the caller.
             */
            private String billingGap; // 计费公差

            public String getBillingGap() {
                return billingGap;
            }

            public void setBillingGap(String billingGap) {
                this.billingGap = billingGap;
            }

            public String getArrangeSeaShipmentId() {
                return arrangeSeaShipmentId;
            }

            public void setArrangeSeaShipmentId(String arrangeSeaShipmentId) {
                this.arrangeSeaShipmentId = arrangeSeaShipmentId;
            }

            public String getArrangeStockMoreId() {
                return arrangeStockMoreId;
            }

            public void setArrangeStockMoreId(String arrangeStockMoreId) {
                this.arrangeStockMoreId = arrangeStockMoreId;
            }

            public String getSeaBatchNo() {
                return seaBatchNo;
            }

            public void setSeaBatchNo(String seaBatchNo) {
                this.seaBatchNo = seaBatchNo;
            }

            public String getVolumeNo() {
                return volumeNo;
            }

            public void setVolumeNo(String volumeNo) {
                this.volumeNo = volumeNo;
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

            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
            }
        }

    }


}
