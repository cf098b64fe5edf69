/*
 * Collects the values for one deliver action: a token, destination, image, operator id and name, a
 * list of shipping requests, a remark, two price strings and a technology id, with a getter and
 * setter for each. Nothing is computed or checked. The object is Serializable, so serializing a
 * filled one also needs the ShippingRequestsBean elements in its list to be serializable.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class DeliverBean implements Serializable {

    private String baseToken;

    private String destinationId;

    private String image;

    private String operatorId;

    private String operatorName;

    /**
     * Stored and returned by reference; a caller that keeps the list it passed in can still change
     * the bean's requests afterwards.
     */
    private List<ShippingRequestsBean> shippingRequests;

    private String remark;

    /**
     * Prices are kept as Strings, so any arithmetic needs parsing by the caller, and the setters
     * accept null or non-numeric text.
     */
    private String discountPrice;

    private String zaPrice;

    private String technologyId;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public List<ShippingRequestsBean> getShippingRequests() {
        return shippingRequests;
    }

    public void setShippingRequests(List<ShippingRequestsBean> shippingRequests) {
        this.shippingRequests = shippingRequests;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getZaPrice() {
        return zaPrice;
    }

    public void setZaPrice(String zaPrice) {
        this.zaPrice = zaPrice;
    }

    public String getTechnologyId() {
        return technologyId;
    }

    public void setTechnologyId(String technologyId) {
        this.technologyId = technologyId;
    }
}
