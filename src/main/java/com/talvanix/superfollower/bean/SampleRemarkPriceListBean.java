/*
 * Holds a remark, a price and a tax-inclusion flag as three strings that stay null until set. It
 * implements Serializable, so instances can be written with Java serialization.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class SampleRemarkPriceListBean implements Serializable {

    private String whetherIncludeTax;

    private String remark;

    /**
     * The price is text rather than a number, so callers must parse it before doing arithmetic.
     */
    private String price;

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
