/*
 * Wraps one ResultBean that holds a title, a remark and images as Strings, read and written
 * through plain accessors with no logic.
 */
package com.talvanix.superfollower.bean;

public class OtherOrderItemProcessDetailBean {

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

        private String title;

        private String remark;

        /**
         * A single String even when it names several images; nothing here splits it.
         */
        private String images;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
