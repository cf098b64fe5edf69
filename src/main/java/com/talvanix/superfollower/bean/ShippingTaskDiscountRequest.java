/*
 * Describes one discount line as three strings: the amount, the name and an invoice flag. It
 * implements Serializable, so it can be written with Java serialization.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class ShippingTaskDiscountRequest implements Serializable {

    /**
     * The amount is text, so it must be parsed before any arithmetic.
     */
    private String discount;

    private String discountName;

    private String whetherInvoice;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getWhetherInvoice() {
        return whetherInvoice;
    }

    public void setWhetherInvoice(String whetherInvoice) {
        this.whetherInvoice = whetherInvoice;
    }
}
