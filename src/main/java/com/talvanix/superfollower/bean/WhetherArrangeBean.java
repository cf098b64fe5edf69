/*
 * Plain holder for two text values, whetherProductArrange and arrangeOrderNo, set and read through
 * bean accessors; nothing checks or converts them, and both stay null until set.
 */
package com.talvanix.superfollower.bean;

public class WhetherArrangeBean {
    private String whetherProductArrange;
    private String arrangeOrderNo;

    public String getWhetherProductArrange() {
        return whetherProductArrange;
    }

    public void setWhetherProductArrange(String whetherProductArrange) {
        this.whetherProductArrange = whetherProductArrange;
    }

    public String getArrangeOrderNo() {
        return arrangeOrderNo;
    }

    public void setArrangeOrderNo(String arrangeOrderNo) {
        this.arrangeOrderNo = arrangeOrderNo;
    }
}
