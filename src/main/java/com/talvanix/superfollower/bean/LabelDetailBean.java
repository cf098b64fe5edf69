/*
 * Wraps a single CustomerLabelBean under result, reached through a plain getter and setter; it
 * stays null until set.
 */
package com.talvanix.superfollower.bean;

/**
 * @Description : --对应贴标 的二维码信息（diy码）
 */
public class LabelDetailBean {

    private CustomerLabelBean result;

    public CustomerLabelBean getResult() {
        return result;
    }

    public void setResult(CustomerLabelBean result) {
        this.result = result;
    }
}
