package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * Carries an order id, a company id, a base token and a list of vat numbers together as one value,
 * with accessors that only assign or return each field.
 */
public class StoreProductDeliverBean {

    /**
     * orderId : 订单ID
     * companyId : 公司编号
     * baseToken : tokenid，即token的数值部分
     * vatNoList : ["缸号1"]
     */

    private String orderId;
    private String companyId;
    private String baseToken;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Null until set; the setter stores the given list reference, so the caller's later edits show
     * through getVatNoList.
     */
    private List<String> vatNoList;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public List<String> getVatNoList() {
        return vatNoList;
    }

    public void setVatNoList(List<String> vatNoList) {
        this.vatNoList = vatNoList;
    }
}
