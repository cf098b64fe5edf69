/*
 * Holds one page of factory stock. The outer bean has a ResultBean plus two text fields, and the
 * ResultBean has an int page count and a list of ProductItemVatBean, all only stored and returned.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class TransferSelectFactoryBreakPageBean {

    private ResultBean result;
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
         * As an int, totalPage is 0 rather than null when never set, unlike the String totalPage
         * in ToadyShipmentBean.ResultBean.
         */
        private int totalPage;
        private List<ProductItemVatBean> factoryStockList;


        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ProductItemVatBean> getFactoryStockList() {
            return factoryStockList;
        }

        public void setFactoryStockList(List<ProductItemVatBean> factoryStockList) {
            this.factoryStockList = factoryStockList;
        }


    }
}
