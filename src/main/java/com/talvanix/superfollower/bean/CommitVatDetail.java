/*
 * Gathers the values for one submission: order and product identifiers, color, print and gray
 * numbers, background and gray colors, addSoft, baseToken and a list of vat numbers. It is a plain
 * mutable holder with no logic. Every field stays null until its setter is called.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class CommitVatDetail {

    private String addSoft;
    private String backgroundColor;
    private String baseToken;
    private String colorNo;
    private String grayColor;
    private String grayNo;
    /**
     * orderId and productNo are text, so leading zeros or letters in an identifier are kept
     * exactly as given.
     */
    private String orderId;
    private String printNo;
    private String productName;
    private String productNo;
    /**
     * Stored by reference. The setter keeps the caller's list and the getter hands out that same
     * list, so a change made through either side shows up in this object.
     */
    private List<String> vatNoList;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getColorNo() {
        return colorNo;
    }

    public void setColorNo(String colorNo) {
        this.colorNo = colorNo;
    }

    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
    }

    public String getGrayNo() {
        return grayNo;
    }

    public void setGrayNo(String grayNo) {
        this.grayNo = grayNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
    }

    public List<String> getVatNoList() {
        return vatNoList;
    }

    public void setVatNoList(List<String> vatNoList) {
        this.vatNoList = vatNoList;
    }
}
