/*
 * Wraps one paged response: a ResultBean holding a page count and a list of AddNewSampleBean
 * items, plus two image-related strings beside it. Accessors store or return references unchanged,
 * so result and its list stay null until set.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class SelectStoreAsSampleBean {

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

    /**
     * totalPage is text, so a caller must parse it before paging. getReportMaterialList returns
     * the stored list itself, so edits to it change this object.
     */
    public static class ResultBean {

        private String totalPage;
        private List<AddNewSampleBean> reportMaterialList;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<AddNewSampleBean> getReportMaterialList() {
            return reportMaterialList;
        }

        public void setReportMaterialList(List<AddNewSampleBean> reportMaterialList) {
            this.reportMaterialList = reportMaterialList;
        }
    }
}
