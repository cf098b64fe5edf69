/*
 * Holds a list of integer myStockMoreId values together with an orderId and a baseToken, each
 * stored and returned unchanged. ProductItemVatBean keeps myStockMoreId as a String, so building
 * this list means converting, for example "42" to 42 with Integer.parseInt, which throws on empty
 * or non-numeric text.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class RequestColorListBean {

    private List<Integer> myStockMoreIdList;

    private String orderId;

    private String baseToken;

    public List<Integer> getMyStockMoreIdList() {
        return myStockMoreIdList;
    }

    public void setMyStockMoreIdList(List<Integer> myStockMoreIdList) {
        this.myStockMoreIdList = myStockMoreIdList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }
}
