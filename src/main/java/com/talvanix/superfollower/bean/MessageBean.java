/*
 * Holds a page of messages: a list of ResultBean entries plus three count fields, processCount,
 * processMessageCount and systemCount. The counts are Strings set separately from the list, so
 * nothing here keeps them equal to result.size() or to each other, and a caller showing both must
 * treat them as separate values. Each entry is a flat set of message fields with plain accessors.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class MessageBean {

    /**
     * Held by reference: getResult returns the same list object that setResult received, so a
     * change a caller makes to it is seen by every holder of this bean. Null until set.
     */
    private List<ResultBean> result;

    /**
     * The counts are text, not numbers. A caller that needs arithmetic must parse them and handle
     * null or non-numeric text.
     */
    private String processCount;

    private String processMessageCount;

    private String systemCount;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public String getProcessCount() {
        return processCount;
    }

    public void setProcessCount(String processCount) {
        this.processCount = processCount;
    }

    public String getProcessMessageCount() {
        return processMessageCount;
    }

    public void setProcessMessageCount(String processMessageCount) {
        this.processMessageCount = processMessageCount;
    }

    public String getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(String systemCount) {
        this.systemCount = systemCount;
    }

    public static class ResultBean {

        private String destinationType;

        private String jumpTo;

        /**
         * This is the only primitive field in the entry. An unset message_id reads as 0, not null,
         * so 0 cannot be told apart from a missing id.
         */
        private int message_id;

        private String orderType;

        /**
         * read is a String rather than a boolean, and the class does not restrict which values it
         * may hold.
         */
        private String read;

        private String title;

        private String orderId;

        private String techId;

        private String destinationId;

        private String orderContractId;

        private String createTime;

        private String operateUserName;

        private String headImage;

        private String content;

        public String getDestinationType() {
            return destinationType;
        }

        public void setDestinationType(String destinationType) {
            this.destinationType = destinationType;
        }

        public String getJumpTo() {
            return jumpTo;
        }

        public void setJumpTo(String jumpTo) {
            this.jumpTo = jumpTo;
        }

        /**
         * The underscore naming gives the accessors getMessage_id and setMessage_id, so by
         * JavaBeans rules the property name is message_id.
         */
        public int getMessage_id() {
            return message_id;
        }

        public void setMessage_id(int message_id) {
            this.message_id = message_id;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getRead() {
            return read;
        }

        public void setRead(String read) {
            this.read = read;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTechId() {
            return techId;
        }

        public void setTechId(String techId) {
            this.techId = techId;
        }

        public String getDestinationId() {
            return destinationId;
        }

        public void setDestinationId(String destinationId) {
            this.destinationId = destinationId;
        }

        public String getOrderContractId() {
            return orderContractId;
        }

        public void setOrderContractId(String orderContractId) {
            this.orderContractId = orderContractId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOperateUserName() {
            return operateUserName;
        }

        public void setOperateUserName(String operateUserName) {
            this.operateUserName = operateUserName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getContent() {
            return content;
        }

        /**
         * Stores content unchanged, with no length limit or escaping applied.
         */
        public void setContent(String content) {
            this.content = content;
        }
    }
}
