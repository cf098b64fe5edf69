/*
 * Holds a list of process entries, each a ResultBean with its id, text, images, creation time and
 * a list of messages, reached through plain getters and setters with no logic or checks. The outer
 * result list and each entry's messageList are returned as the stored references, so callers that
 * change them change the bean.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class OtherOrderProcessDetailbean {

    /**
     * May be null rather than empty if never set, so loops over getResult() need a null check.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String processId;

        private String title;

        private String remark;

        private String images;

        private String createTime;

        private List<ProcessMessageDTO> messageList;

        /**
         * Set on its own and not derived from messageList; nothing in this class keeps the count
         * and the list size in step.
         */
        private String messageCount;

        private String no;

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<ProcessMessageDTO> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<ProcessMessageDTO> messageList) {
            this.messageList = messageList;
        }

        public String getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(String messageCount) {
            this.messageCount = messageCount;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }
}
