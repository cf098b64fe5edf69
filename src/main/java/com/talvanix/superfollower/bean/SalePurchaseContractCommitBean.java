/*
 * Collects the fields of one contract submission as a flat mutable bean. These cover the customer,
 * factory and supplier sides, the receiver and salesman, contract type and source, a list of
 * SampleCustomizeRemarkDTO attributes, and a baseToken and companyId. There is no result wrapper,
 * so like RequestColorListBean it is filled through setters and read back through getters. No
 * accessor validates, converts or links fields, and anything left unset stays null.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class SalePurchaseContractCommitBean {

    /**
     * customAttribute stores the list reference it is given, without copying, so later changes to
     * that list show through here. Null and an empty list remain different values.
     */
    private List<SampleCustomizeRemarkDTO> customAttribute;

    /**
     * The abbreviation fields for customer, factory and supplier sit beside the full names and are
     * set separately, so one can be filled while the other is null.
     */
    private String customerCompanyAbbreviation;

    private String customerCompanyName;

    /**
     * customerIds and customerNames are single Strings despite their plural names, and the factory
     * and supplier pairs follow the same pattern. Any joining or splitting of several values
     * happens outside this class. Nothing keeps ids and names lined up, so a caller that changes
     * one must change its partner too.
     */
    private String customerIds;

    private String customerNames;

    private String factoryAbbreviation;

    private String factoryIds;

    private String factoryNames;

    private String orderContractType;

    private String receiverId;

    private String receiverName;

    private String salesmanId;

    private String salesmanName;

    private String sourceType;

    private String supplierAbbreviation;

    private String supplierIds;

    private String supplierNames;

    /**
     * baseToken and companyId travel in the same object as the contract data, so anything that
     * prints or logs this bean in full includes the token as well.
     */
    private String baseToken;

    private String companyId;

    private String contractNo;

    private String otherOrderType;

    /**
     * submitDate is kept as text, so its format is whatever the caller writes; no date parsing or
     * checking happens here.
     */
    private String submitDate;

    /**
     * images is one String, so several images have to be combined into it by the caller.
     */
    private String images;

    private String remark;

    public List<SampleCustomizeRemarkDTO> getCustomAttribute() {
        return customAttribute;
    }

    public void setCustomAttribute(List<SampleCustomizeRemarkDTO> customAttribute) {
        this.customAttribute = customAttribute;
    }

    public String getCustomerCompanyAbbreviation() {
        return customerCompanyAbbreviation;
    }

    public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
        this.customerCompanyAbbreviation = customerCompanyAbbreviation;
    }

    public String getCustomerCompanyName() {
        return customerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        this.customerCompanyName = customerCompanyName;
    }

    public String getCustomerIds() {
        return customerIds;
    }

    public void setCustomerIds(String customerIds) {
        this.customerIds = customerIds;
    }

    public String getCustomerNames() {
        return customerNames;
    }

    public void setCustomerNames(String customerNames) {
        this.customerNames = customerNames;
    }

    public String getFactoryAbbreviation() {
        return factoryAbbreviation;
    }

    public void setFactoryAbbreviation(String factoryAbbreviation) {
        this.factoryAbbreviation = factoryAbbreviation;
    }

    public String getFactoryIds() {
        return factoryIds;
    }

    public void setFactoryIds(String factoryIds) {
        this.factoryIds = factoryIds;
    }

    public String getFactoryNames() {
        return factoryNames;
    }

    public void setFactoryNames(String factoryNames) {
        this.factoryNames = factoryNames;
    }

    public String getOrderContractType() {
        return orderContractType;
    }

    public void setOrderContractType(String orderContractType) {
        this.orderContractType = orderContractType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSupplierAbbreviation() {
        return supplierAbbreviation;
    }

    public void setSupplierAbbreviation(String supplierAbbreviation) {
        this.supplierAbbreviation = supplierAbbreviation;
    }

    public String getSupplierIds() {
        return supplierIds;
    }

    public void setSupplierIds(String supplierIds) {
        this.supplierIds = supplierIds;
    }

    public String getSupplierNames() {
        return supplierNames;
    }

    public void setSupplierNames(String supplierNames) {
        this.supplierNames = supplierNames;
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

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getOtherOrderType() {
        return otherOrderType;
    }

    public void setOtherOrderType(String otherOrderType) {
        this.otherOrderType = otherOrderType;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
