/*
 * Holds, as a mutable JavaBean, the data of a single transfer record: header text fields, a
 * mirrored pair of inbound and outbound location groups, and a list of ProductItemVatBean lines.
 * Every field starts as null and is filled only through its setter; nothing is computed, checked
 * or defaulted here. Each getter returns exactly the reference last stored by the matching setter,
 * so callers can fill the object field by field and read it back in any order.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * With no declared constructor the class keeps Java's implicit public no-argument one, so an
 * instance starts empty and is then populated through the setters.
 */
public class NewAddTransferBean {
    /**
     * Every scalar field, including dates, numbers and identifiers, is kept as a String, so no
     * parsing, format check or range check happens when a value is set.
     */
    private String baseToken;
    private String companyId;
    private String companyName;
    private String distributionDate;
    /**
     * The In group (area, factory, ware and position) mirrors the Out group further down field for
     * field; the two groups are independent, so setting one never touches the other.
     */
    private String distributionInAreaId;
    private String distributionInAreaName;
    /**
     * An id and its matching name are stored separately and nothing ties them together, so a
     * caller that changes one must update the other to keep them consistent.
     */
    private String distributionInFactoryId;
    private String distributionInFactoryName;
    private String distributionInPosition;
    private String distributionInWareId;
    private String distributionInWareName;
    private String distributionNo;
    private String distributionOutAreaId;
    private String distributionOutAreaName;
    private String distributionOutFactoryId;
    private String distributionOutFactoryName;
    private String distributionOutPosition;
    private String distributionOutWareId;
    private String distributionOutWareName;
    /**
     * Kept as free text rather than an enum, so this class accepts any value, including null or an
     * empty string.
     */
    private String distributionType;
    private String equipment;
    private String operatorId;
    private String operatorName;
    /**
     * The only non-String field; it stays null until setProductList is called, so readers must
     * handle null as well as an empty list.
     */
    private List<ProductItemVatBean> productList;
    private String remark;

    public String getBaseToken() {
        return baseToken;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDistributionDate() {
        return distributionDate;
    }

    public void setDistributionDate(String distributionDate) {
        this.distributionDate = distributionDate;
    }

    public String getDistributionInAreaId() {
        return distributionInAreaId;
    }

    public void setDistributionInAreaId(String distributionInAreaId) {
        this.distributionInAreaId = distributionInAreaId;
    }

    public String getDistributionInAreaName() {
        return distributionInAreaName;
    }

    public void setDistributionInAreaName(String distributionInAreaName) {
        this.distributionInAreaName = distributionInAreaName;
    }

    public String getDistributionInFactoryId() {
        return distributionInFactoryId;
    }

    public void setDistributionInFactoryId(String distributionInFactoryId) {
        this.distributionInFactoryId = distributionInFactoryId;
    }

    public String getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(String distributionType) {
        this.distributionType = distributionType;
    }

    public String getDistributionInFactoryName() {
        return distributionInFactoryName;
    }

    public void setDistributionInFactoryName(String distributionInFactoryName) {
        this.distributionInFactoryName = distributionInFactoryName;
    }

    public String getDistributionInPosition() {
        return distributionInPosition;
    }

    public void setDistributionInPosition(String distributionInPosition) {
        this.distributionInPosition = distributionInPosition;
    }

    public String getDistributionInWareId() {
        return distributionInWareId;
    }

    public void setDistributionInWareId(String distributionInWareId) {
        this.distributionInWareId = distributionInWareId;
    }

    public String getDistributionInWareName() {
        return distributionInWareName;
    }

    public void setDistributionInWareName(String distributionInWareName) {
        this.distributionInWareName = distributionInWareName;
    }

    public String getDistributionNo() {
        return distributionNo;
    }

    public void setDistributionNo(String distributionNo) {
        this.distributionNo = distributionNo;
    }

    public String getDistributionOutAreaId() {
        return distributionOutAreaId;
    }

    public void setDistributionOutAreaId(String distributionOutAreaId) {
        this.distributionOutAreaId = distributionOutAreaId;
    }

    public String getDistributionOutAreaName() {
        return distributionOutAreaName;
    }

    public void setDistributionOutAreaName(String distributionOutAreaName) {
        this.distributionOutAreaName = distributionOutAreaName;
    }

    public String getDistributionOutFactoryId() {
        return distributionOutFactoryId;
    }

    public void setDistributionOutFactoryId(String distributionOutFactoryId) {
        this.distributionOutFactoryId = distributionOutFactoryId;
    }

    public String getDistributionOutFactoryName() {
        return distributionOutFactoryName;
    }

    public void setDistributionOutFactoryName(String distributionOutFactoryName) {
        this.distributionOutFactoryName = distributionOutFactoryName;
    }

    public String getDistributionOutPosition() {
        return distributionOutPosition;
    }

    public void setDistributionOutPosition(String distributionOutPosition) {
        this.distributionOutPosition = distributionOutPosition;
    }

    public String getDistributionOutWareId() {
        return distributionOutWareId;
    }

    public void setDistributionOutWareId(String distributionOutWareId) {
        this.distributionOutWareId = distributionOutWareId;
    }

    public String getDistributionOutWareName() {
        return distributionOutWareName;
    }

    public void setDistributionOutWareName(String distributionOutWareName) {
        this.distributionOutWareName = distributionOutWareName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the returned
     * list changes this bean's contents.
     */
    public List<ProductItemVatBean> getProductList() {
        return productList;
    }

    /**
     * Keeps the caller's list reference as is; later changes the caller makes to that list show up
     * here, and passing null clears the product lines.
     */
    public void setProductList(List<ProductItemVatBean> productList) {
        this.productList = productList;
    }
}
