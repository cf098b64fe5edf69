/*
 * Carries three String values with plain getters and setters and no logic; being Serializable with
 * only String fields, an instance can be written and read whole through Java serialization.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class OtherBean implements Serializable {

    private String other;

    private String otherName;

    /**
     * A String, not a boolean, so callers compare its text themselves.
     */
    private String whetherInvoice;

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getWhetherInvoice() {
        return whetherInvoice;
    }

    public void setWhetherInvoice(String whetherInvoice) {
        this.whetherInvoice = whetherInvoice;
    }
}
