/*
 * Wraps a list of processDetail records in result together with two strings, thumbnailimage and
 * trackimageurl; setProcessBean carries the same two strings next to a single ResultBean instead
 * of a list.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class processDetailList {
    private List<processDetail> result;
    private String thumbnailimage;
    private String trackimageurl;


    public List<processDetail> getResult() {
        return result;
    }

    public void setResult(List<processDetail> result) {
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
}
