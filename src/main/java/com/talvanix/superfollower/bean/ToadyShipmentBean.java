/*
 * Holds a paged result of shipping rows. The outer bean carries one ResultBean and two text
 * fields, the ResultBean carries a page count and a list of ShippingListBean rows, and each row is
 * a flat set of text values. Reading a row means calling getResult, then getShippingList, then
 * indexing the list, and each step returns null if its setter was never called. The getters and
 * setters only store and return references; nothing here pages, counts or checks the rows.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * The implicit constructor leaves result null, so getResult().getShippingList() throws
 * NullPointerException until setResult has been called.
 */
public class ToadyShipmentBean {

    private ResultBean result;
    /**
     * trackimageurl and thumbnailimage sit beside result, not inside it. This matches the outer
     * fields of TransferSelectFactoryBreakPageBean.
     */
    private String trackimageurl;
    private String thumbnailimage;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getThumbnailimage() {
        return thumbnailimage;
    }

    public void setThumbnailimage(String thumbnailimage) {
        this.thumbnailimage = thumbnailimage;
    }

    public static class ResultBean {

        /**
         * A String here, whereas TransferSelectFactoryBreakPageBean.ResultBean uses an int. A
         * caller comparing it with a page index must parse it, and null or non-numeric text fails
         * at that point, not in this class.
         */
        private String totalPage;
        /**
         * Stored by reference without a copy. totalPage is never derived from the list size, so
         * the two can disagree.
         */
        private List<ShippingListBean> shippingList;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<ShippingListBean> getShippingList() {
            return shippingList;
        }

        public void setShippingList(List<ShippingListBean> shippingList) {
            this.shippingList = shippingList;
        }

        /**
         * Being static and nested inside a static class, a row can be created with new
         * ToadyShipmentBean.ResultBean.ShippingListBean() without any outer instance. It holds
         * nineteen String fields, each null until set.
         */
        public static class ShippingListBean {

            private String myStockMoreId;
            private String productNo;
            private String productName;
            private String colorNo;
            private String backgroundColor;
            private String printNo;
            private String addSoft;
            /**
             * vatNumber and vatNo are two separate fields, and either can be set without the
             * other.
             */
            private String vatNumber;
            private String vatNo;
            private String batchNo;
            /**
             * volume, kgMeter and price are text. No total or line amount is computed from them
             * here.
             */
            private String volume;
            private String kgMeter;
            private String unit;
            private String price;
            private String seaShipment;
            private String materialType;
            private String processId;
            private String processShippingId;
            private String level;

            /**
             * The accessors for processShippingId, processId, myStockMoreId and level come before
             * the rest. Method order in the class changes nothing.
             */
            public String getProcessShippingId() {
                return processShippingId;
            }

            public void setProcessShippingId(String processShippingId) {
                this.processShippingId = processShippingId;
            }

            public String getProcessId() {
                return processId;
            }

            public void setProcessId(String processId) {
                this.processId = processId;
            }

            public String getMyStockMoreId() {
                return myStockMoreId;
            }

            public void setMyStockMoreId(String myStockMoreId) {
                this.myStockMoreId = myStockMoreId;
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

            public String getVatNumber() {
                return vatNumber;
            }

            public void setVatNumber(String vatNumber) {
                this.vatNumber = vatNumber;
            }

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSeaShipment() {
                return seaShipment;
            }

            public void setSeaShipment(String seaShipment) {
                this.seaShipment = seaShipment;
            }

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
            }
        }
    }
}
