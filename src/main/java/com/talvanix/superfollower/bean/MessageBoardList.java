/*
 * Holds two image-address strings and a list of ProcessMessageDTO entries, each behind a getter
 * and setter that store and return the given reference unchanged, so all three stay null until
 * set.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class MessageBoardList {
    private String trackimageurl;

    private String thumbnailimage;

    private List<ProcessMessageDTO> result;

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

    public List<ProcessMessageDTO> getResult() {
        return result;
    }

    public void setResult(List<ProcessMessageDTO> result) {
        this.result = result;
    }
}
