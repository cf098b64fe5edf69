/*
 * Carries a response whose result is a list of ProductItemListBean rather than a wrapper object,
 * next to the same two image-string fields as SelectStoreAsSampleBean. Accessors pass references
 * through unchanged, so the returned list is the stored one and is null until setResult is called.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class SelectStoreColorAsSampleBean {

    private String trackimageurl;
    private String thumbnailimage;
    private List<ProductItemListBean> result;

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

    public List<ProductItemListBean> getResult() {
        return result;
    }

    public void setResult(List<ProductItemListBean> result) {
        this.result = result;
    }

}
