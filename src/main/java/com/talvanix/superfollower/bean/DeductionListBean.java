/*
 * Pairs a code string with a content string; the one-argument constructor sets only the code.
 */
package com.talvanix.superfollower.bean;

public class DeductionListBean {

    private String code;

    private String content;

    public DeductionListBean() {
    }

    /**
     * Leaves content null, so a bean built this way needs setContent before its content is read.
     */
    public DeductionListBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
