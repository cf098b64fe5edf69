/*
 * Holds the delivery record of one order as five String fields with plain getters and setters and
 * no checks or conversion. Implementing Serializable lets an instance go through Java
 * serialization, since every field is a String.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class OrderStoreDetailBean implements Serializable {

    /**
     * Status is kept as raw text; no allowed values are enforced here.
     */
    private String status;

    private String deliverySn;

    private String orderSn;

    private String deliveryType;

    private String deliveryCompany;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }
}
