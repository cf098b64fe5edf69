/*
 * Holds one contract's identifiers, creation time, host and salesman names and two product lists
 * as plain fields, with a getter and setter for each field and no logic between them. Nothing is
 * computed or checked, so every value is whatever the caller last set, or null. The class is
 * Serializable, so Java serialization of a filled instance also needs the ProductItemListBean
 * elements in its lists to be serializable.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class ContractListBean implements Serializable {

    private String contractNo;

    /**
     * The creation time is a String, so callers must do any parsing into a date or any formatting
     * themselves.
     */
    private String createTime;

    private String hostName;

    private String salesmanName;

    /**
     * Separate from salesmanName; setting one never updates the other.
     */
    private String salesmanNames;

    private List<ProductItemListBean> productItemsList;

    /**
     * Independent of productItemsList even though both lists hold the same element type; the two
     * are never kept in sync, and either may be null while the other is set.
     */
    private List<ProductItemListBean> productList;

    private String saleContractNo;

    private String contractId;

    private String hostId;

    private String contractSaleId;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getSalesmanNames() {
        return salesmanNames;
    }

    public void setSalesmanNames(String salesmanNames) {
        this.salesmanNames = salesmanNames;
    }

    public List<ProductItemListBean> getProductItemsList() {
        return productItemsList;
    }

    public void setProductItemsList(List<ProductItemListBean> productItemsList) {
        this.productItemsList = productItemsList;
    }

    public List<ProductItemListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductItemListBean> productList) {
        this.productList = productList;
    }

    public String getSaleContractNo() {
        return saleContractNo;
    }

    public void setSaleContractNo(String saleContractNo) {
        this.saleContractNo = saleContractNo;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getContractSaleId() {
        return contractSaleId;
    }

    public void setContractSaleId(String contractSaleId) {
        this.contractSaleId = contractSaleId;
    }
}
