package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one supplier entry: identity and naming strings, price and contact text, labels, show
 * fields, a product list, and demand history with one default demand. Accessors only read or
 * assign their fields, except that two accessor pairs share the supplierWhetherIncludeTax field.
 * Because the class is Serializable, writing an instance out also requires its list objects and
 * its SampleSupplierProductsDTO and ContractHistoryDTO values to be serializable.
 */
public class SupplierListBean implements Serializable {

    /**
     * sampleSupplierId : id ;
     * sampleId : 样品id;
     * supplierId : 供应商id;
     * supplierName : 供应商名称 ;
     * supplierAbbreviation : 供应商简称;
     * productNo : 供应商货号 ;
     * price : 单价;含税 不含税 ;
     * contractor : 业务员 ;
     * tel : 电话号码 ;
     */
    private String supplierId;
    /**
     * supplierLabelAll, supplierLabel and sampleSupplierLabel are three independent strings, and
     * none is built from the others here.
     */
    private String supplierLabelAll;
    private String sampleSupplierId;
    private String sampleId;
    private String supplierName;
    private String supplierAbbreviation;
    private String productNo;
    /**
     * Kept as a string, so any numeric use needs parsing by the caller; no code here links it to
     * supplierWhetherIncludeTax.
     */
    private String price;
    private String contractor;
    private String tel;
    private String supplierUnit;

    private String mainBusiness;

    private String supplierLabel;
    private String sampleSupplierLabel;

    private String showAddress;

    /**
     * Reads the same field as getWhetherIncludeTax below, so both getters always return the same
     * value.
     */
    public String getSupplierWhetherIncludeTax() {
        return supplierWhetherIncludeTax;
    }

    public void setSupplierWhetherIncludeTax(String supplierWhetherIncludeTax) {
        this.supplierWhetherIncludeTax = supplierWhetherIncludeTax;
    }

    private String supplierWhetherIncludeTax;
    private String showContacts;

    public String getSupplierUnit() {
        return supplierUnit;
    }

    public void setSupplierUnit(String supplierUnit) {
        this.supplierUnit = supplierUnit;
    }

    /**
     * An alias over supplierWhetherIncludeTax: a value set through setWhetherIncludeTax is
     * returned by getSupplierWhetherIncludeTax, and the reverse also holds.
     */
    public String getWhetherIncludeTax() {
        return supplierWhetherIncludeTax;
    }

    /**
     * Overwrites whatever setSupplierWhetherIncludeTax stored, since both setters write the one
     * field.
     */
    public void setWhetherIncludeTax(String supplierWhetherIncludeTax) {
        this.supplierWhetherIncludeTax = supplierWhetherIncludeTax;
    }

    public String getShowContacts() {
        return showContacts;
    }

    public void setShowContacts(String showContacts) {
        this.showContacts = showContacts;
    }


    /**
     * showPhone, showContacts and showAddress are separate from tel and contractor, and nothing
     * here copies one into another.
     */
    public String getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(String showPhone) {
        this.showPhone = showPhone;
    }

    private String showPhone;
    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }


    public String getSampleSupplierId() {
        return sampleSupplierId;
    }

    public void setSampleSupplierId(String sampleSupplierId) {
        this.sampleSupplierId = sampleSupplierId;
    }

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierAbbreviation() {
        return supplierAbbreviation;
    }

    public void setSupplierAbbreviation(String supplierAbbreviation) {
        this.supplierAbbreviation = supplierAbbreviation;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContractor() {
        return contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<SampleSupplierProductsDTO> getProducts() {
        return products;
    }

    public void setProducts(List<SampleSupplierProductsDTO> products) {
        this.products = products;
    }

    /**
     * Null until setProducts runs; the setter keeps the caller's list reference rather than a
     * copy.
     */
    private List<SampleSupplierProductsDTO> products;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * period and periodTime are two independent strings, and neither is computed from the other.
     */
    private String period;

    public String getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(String periodTime) {
        this.periodTime = periodTime;
    }

    private String periodTime;

    public String getSupplierLabel() {
        return supplierLabel;
    }

    public void setSupplierLabel(String supplierLabel) {
        this.supplierLabel = supplierLabel;
    }

    public String getSampleSupplierLabel() {
        return sampleSupplierLabel;
    }

    public void setSampleSupplierLabel(String sampleSupplierLabel) {
        this.sampleSupplierLabel = sampleSupplierLabel;
    }

    public String getShowAddress() {
        return showAddress;
    }

    public String getSupplierLabelAll() {
        return supplierLabelAll;
    }

    public void setSupplierLabelAll(String supplierLabelAll) {
        this.supplierLabelAll = supplierLabelAll;
    }

    public List<ContractHistoryDTO> getDemandList() {
        return demandList;
    }

    public void setDemandList(List<ContractHistoryDTO> demandList) {
        this.demandList = demandList;
    }

    /**
     * demandList and defaultDemand are stored separately, so defaultDemand need not be an element
     * of demandList unless the caller makes it one.
     */
    private List<ContractHistoryDTO> demandList;

    public ContractHistoryDTO getDefaultDemand() {
        return defaultDemand;
    }

    public void setDefaultDemand(ContractHistoryDTO defaultDemand) {
        this.defaultDemand = defaultDemand;
    }

    private ContractHistoryDTO defaultDemand;

    /**
     * The setter for showAddress sits apart from its getter at the end of the class; this
     * placement does not affect behavior.
     */
    public void setShowAddress(String showAddress) {
        this.showAddress = showAddress;
    }
}
