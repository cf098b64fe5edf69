/*
 * Gathers everything one shipment submission carries: customer details, the follower, the operator
 * and salesmen, the scanned shipping lines, the fee, discount and other-fee lists, three date or
 * time strings, a logistics image string, and the base token with the company id. Every field is a
 * reference that stays null until its setter runs. Each setter stores the given object as is, so a
 * list changed after being set also changes what this bean holds. No method checks, converts or
 * combines fields, so any rule about which fields must be filled lives with the caller.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class ScanShipmentCommitBean {

    private String customerAddress;

    private String customerCompanyName;

    private String customerId;

    private String customerName;

    private String customerPhone;

    /**
     * This list holds OtherBean elements, unlike the typed fee and discount lists below. The three
     * lists are kept apart and are never merged here.
     */
    private List<OtherBean> disFeeList;

    /**
     * Each discount entry holds an amount, a name and an invoice flag as strings. A null list and
     * an empty list are different states, and this class does not normalise them.
     */
    private List<ShippingTaskDiscountRequest> discountList;

    private List<ShippingTaskFeeRequest> feeList;

    private String followerId;

    private String followerName;

    private String operatorId;

    /**
     * Both salesman fields are single strings even though their names are plural. This class
     * neither splits them nor pairs them.
     */
    private String salesmanIds;

    private String salesmanNames;

    /**
     * The shipping lines reuse the nested type ScanBean.ResultBean.MyStockMoreListBean, so items
     * of that type from a scan result can be placed here without converting them.
     */
    private List<ScanBean.ResultBean.MyStockMoreListBean> shippingList;

    private String logisticsImage;

    /**
     * The base token and the company id are fields of the payload object itself.
     */
    private String baseToken;

    private String companyId;

    private String operatorName;

    private String contractNo;

    /**
     * These three date or time fields are plain strings with no format enforced, so callers must
     * agree on one.
     */
    private String submitDate;

    private String shippingTime;

    private String sendDate;

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerCompanyName() {
        return customerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        this.customerCompanyName = customerCompanyName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public List<OtherBean> getDisFeeList() {
        return disFeeList;
    }

    public void setDisFeeList(List<OtherBean> disFeeList) {
        this.disFeeList = disFeeList;
    }

    public List<ShippingTaskDiscountRequest> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<ShippingTaskDiscountRequest> discountList) {
        this.discountList = discountList;
    }

    public List<ShippingTaskFeeRequest> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<ShippingTaskFeeRequest> feeList) {
        this.feeList = feeList;
    }

    public String getFollowerId() {
        return followerId;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }

    public String getFollowerName() {
        return followerName;
    }

    public void setFollowerName(String followerName) {
        this.followerName = followerName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getSalesmanIds() {
        return salesmanIds;
    }

    public void setSalesmanIds(String salesmanIds) {
        this.salesmanIds = salesmanIds;
    }

    public String getSalesmanNames() {
        return salesmanNames;
    }

    public void setSalesmanNames(String salesmanNames) {
        this.salesmanNames = salesmanNames;
    }

    public List<ScanBean.ResultBean.MyStockMoreListBean> getShippingList() {
        return shippingList;
    }

    public void setShippingList(List<ScanBean.ResultBean.MyStockMoreListBean> shippingList) {
        this.shippingList = shippingList;
    }

    public String getLogisticsImage() {
        return logisticsImage;
    }

    public void setLogisticsImage(String logisticsImage) {
        this.logisticsImage = logisticsImage;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }
}
