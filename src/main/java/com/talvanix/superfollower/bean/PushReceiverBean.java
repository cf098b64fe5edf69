/*
 * Serializable carrier of six values that describe a received push: order type and id, a target
 * and a jump destination, a push type and an integer message type. There are no checks or
 * defaults, so the strings start as null and messageType starts at 0 until they are set.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class PushReceiverBean implements Serializable {

    private String orderType;
    private String orderId;
    private String goTarget;
    /**
     * This is the only numeric field, so an unset bean reports message type 0 rather than null,
     * and 0 cannot be told apart from an explicit 0.
     */
    private int messageType;
    private String jumpTo;
    private String pushType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoTarget() {
        return goTarget;
    }

    public void setGoTarget(String goTarget) {
        this.goTarget = goTarget;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
