/*
 * Holds one feedback entry and its reply under a single ResultBean: the submitted content, picture
 * and creation time, then the reply content, picture and time. All six values are strings that the
 * getters and setters pass through unchanged.
 */
package com.talvanix.superfollower.bean;

public class FeedBackDetailBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The reply fields sit in the same object as the original feedback fields but are set
     * independently. Either group can be null while the other is filled.
     */
    public static class ResultBean {

        private String content;

        private String picture;

        /**
         * Times are held as strings, so this class does no date parsing, formatting or ordering.
         * Sorting feedback by time needs conversion by the caller.
         */
        private String createTimeStr;

        private String replyContent;

        private String replyPicture;

        private String replyTimeStr;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getReplyPicture() {
            return replyPicture;
        }

        public void setReplyPicture(String replyPicture) {
            this.replyPicture = replyPicture;
        }

        public String getReplyTimeStr() {
            return replyTimeStr;
        }

        public void setReplyTimeStr(String replyTimeStr) {
            this.replyTimeStr = replyTimeStr;
        }
    }
}
