/*
 * Describes one fee line as three strings: the fee amount, the fee name and an invoice flag. It
 * mirrors the discount request type field for field and implements Serializable.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class ShippingTaskFeeRequest implements Serializable {

    private String fee;

    private String feeName;

    /**
     * The invoice flag is a string, not a boolean.
     */
    private String whetherInvoice;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public String getWhetherInvoice() {
        return whetherInvoice;
    }

    public void setWhetherInvoice(String whetherInvoice) {
        this.whetherInvoice = whetherInvoice;
    }
}
