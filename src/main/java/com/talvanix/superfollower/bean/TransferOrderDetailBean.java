/*
 * Holds one transfer order as flat text fields for an out side and an in side (factory, ware, area
 * and position ids and names), plus operator, times, status and remark. Product items come in two
 * forms: a String productItems and a List of ProductItemVatBean. The accessors only store and
 * return values. Nothing parses dates or status, checks that the out and in sides differ, or keeps
 * productItems and productItemList in step. Fields that were never set stay null.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * Field declarations are scattered between methods. Java resolves fields across the whole class,
 * so accessors placed before their field compile and behave the same as if the field came first.
 */
public class TransferOrderDetailBean {


    public String getDistributionStockOrderId() {
        return distributionStockOrderId;
    }

    public void setDistributionStockOrderId(String distributionStockOrderId) {
        this.distributionStockOrderId = distributionStockOrderId;
    }

    /**
     * Declared after its own accessors above, and nothing enforces that it is present or unique.
     */
    private String distributionStockOrderId;
    private String distributionNo;
    /**
     * distributionDate, updateTime and createTime are text. No format is checked, and nothing
     * requires createTime to come before updateTime.
     */
    private String distributionDate;
    private String remark;
    /**
     * distributionType and status are free text with no allowed set enforced, so branching on them
     * is left to callers.
     */
    private String distributionType;
    private String distributionInAreaId;
    private String distributionInAreaName;
    private String distributionInWareId;
    private String distributionInWareName;
    /**
     * Positions are stored apart from ware, area and factory. Each id and name is set on its own,
     * so an id and its matching name can disagree.
     */
    private String distributionInPosition;
    private String distributionInFactoryId;
    private String distributionInFactoryName;
    private String operatorId;
    private String operatorName;
    private String updateTime;
    private String createTime;
    private String distributionOutPosition;
    private String distributionOutFactoryId;
    private String distributionOutFactoryName;
    private String distributionOutWareId;
    private String distributionOutWareName;
    private String companyId;
    private String status;


    /**
     * Held alongside productItemList, and setting one never changes the other. A caller reading
     * one form must know which form was filled.
     */
    private String productItems;

    /**
     * Stored by reference without a copy, and null until setProductItemList is called.
     */
    private List<ProductItemVatBean> productItemList;


    public String getDistributionNo() {
        return distributionNo;
    }

    public void setDistributionNo(String distributionNo) {
        this.distributionNo = distributionNo;
    }

    public String getDistributionDate() {
        return distributionDate;
    }

    public void setDistributionDate(String distributionDate) {
        this.distributionDate = distributionDate;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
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

    /**
     * These two complete the out side to match distributionInAreaId and distributionInAreaName.
     * They are declared after the accessors that use them, which compiles because field scope is
     * the whole class.
     */
    private String distributionOutAreaId;
    private String distributionOutAreaName;


    public String getDistributionInFactoryId() {
        return distributionInFactoryId;
    }

    public void setDistributionInFactoryId(String distributionInFactoryId) {
        this.distributionInFactoryId = distributionInFactoryId;
    }

    public String getDistributionInFactoryName() {
        return distributionInFactoryName;
    }

    public void setDistributionInFactoryName(String distributionInFactoryName) {
        this.distributionInFactoryName = distributionInFactoryName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductItems() {
        return productItems;
    }

    public void setProductItems(String productItems) {
        this.productItems = productItems;
    }

    public String getDistributionInPosition() {
        return distributionInPosition;
    }

    public void setDistributionInPosition(String distributionInPosition) {
        this.distributionInPosition = distributionInPosition;
    }

    public String getDistributionOutPosition() {
        return distributionOutPosition;
    }

    public void setDistributionOutPosition(String distributionOutPosition) {
        this.distributionOutPosition = distributionOutPosition;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(String distributionType) {
        this.distributionType = distributionType;
    }


    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * bean's list.
     */
    public List<ProductItemVatBean> getProductItemList() {
        return productItemList;
    }

    public void setProductItemList(List<ProductItemVatBean> productItemList) {
        this.productItemList = productItemList;
    }
}
