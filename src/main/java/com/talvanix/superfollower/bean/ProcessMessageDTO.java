/*
 * Holds one message on a process: its text, status, ids, creation time, operator name and head
 * picture, read and written through plain getters and setters with no logic.
 */
package com.talvanix.superfollower.bean;

public class ProcessMessageDTO {

    private String content;

    /**
     * processId and operatorId are boxed Long values, so they can be null; assigning one to a long
     * unboxes it and throws NullPointerException when it is null.
     */
    private Long processId;

    /**
     * Raw text; no allowed values are enforced here.
     */
    private String status;

    /**
     * Unlike the other two ids, messageId is a String, so comparing it with them needs a
     * conversion.
     */
    private String messageId;

    private String createTime;

    private String headPicture;

    private Long operatorId;

    private String operatorName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getProcessId() {
        return processId;
    }

    public void setProcessId(Long processId) {
        this.processId = processId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}
