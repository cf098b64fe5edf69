/*
 * Holds the detail of one order contract as a plain data holder: an outer object with a single
 * result field that carries a ResultBean, whose fields are set and read one by one through getters
 * and setters with no checks, conversion or shared state. Every value except the custom attribute
 * list is a String, so dates, status codes and the plural name and id fields arrive and leave as
 * raw text. Any parsing or splitting is left to the code that reads them. Nothing is computed
 * here, and a field stays null until its setter is called.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class OrderPurchaseDetailBean {

    /**
     * Null until setResult is called, so callers that chain getResult() into another getter must
     * allow for a missing result.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested so it can be created without an outer instance; the outer bean only holds a
     * reference to it.
     */
    public static class ResultBean {

        private String orderContractNo;

        private String otherOrderType;

        private String salesmanName;

        private String salesmanId;

        private String receiverName;

        private String receiverId;

        /**
         * Kept as text: nothing here parses or validates the date, so its format is whatever the
         * setter was given.
         */
        private String submitDate;

        /**
         * One String, not a list, even though the name is plural; any separator between several
         * entries is not handled in this class.
         */
        private String images;

        private String remark;

        /**
         * The names and ids of customers, suppliers and factories each come as a pair of separate
         * Strings. Nothing here splits them or checks that the count of names matches the count of
         * ids, so code that pairs them must do both itself.
         */
        private String customerNames;

        private String customerIds;

        private String customerCompanyName;

        private String customerCompanyAbbreviation;

        private String supplierNames;

        private String supplierIds;

        private String supplierAbbreviation;

        private String factoryNames;

        private String factoryIds;

        private String factoryAbbreviation;

        /**
         * The only list field; its element type is not defined in this file.
         */
        private List<SampleCustomizeRemarkDTO> customAttributeList;

        /**
         * Status as raw text, with no set of allowed values enforced here.
         */
        private String orderContractStatus;

        public String getOrderContractNo() {
            return orderContractNo;
        }

        public void setOrderContractNo(String orderContractNo) {
            this.orderContractNo = orderContractNo;
        }

        public String getOtherOrderType() {
            return otherOrderType;
        }

        public void setOtherOrderType(String otherOrderType) {
            this.otherOrderType = otherOrderType;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getSalesmanId() {
            return salesmanId;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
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

        public String getCustomerNames() {
            return customerNames;
        }

        public void setCustomerNames(String customerNames) {
            this.customerNames = customerNames;
        }

        public String getCustomerIds() {
            return customerIds;
        }

        public void setCustomerIds(String customerIds) {
            this.customerIds = customerIds;
        }

        public String getCustomerCompanyName() {
            return customerCompanyName;
        }

        public void setCustomerCompanyName(String customerCompanyName) {
            this.customerCompanyName = customerCompanyName;
        }

        public String getCustomerCompanyAbbreviation() {
            return customerCompanyAbbreviation;
        }

        public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
            this.customerCompanyAbbreviation = customerCompanyAbbreviation;
        }

        public String getSupplierNames() {
            return supplierNames;
        }

        public void setSupplierNames(String supplierNames) {
            this.supplierNames = supplierNames;
        }

        public String getSupplierIds() {
            return supplierIds;
        }

        public void setSupplierIds(String supplierIds) {
            this.supplierIds = supplierIds;
        }

        public String getSupplierAbbreviation() {
            return supplierAbbreviation;
        }

        public void setSupplierAbbreviation(String supplierAbbreviation) {
            this.supplierAbbreviation = supplierAbbreviation;
        }

        public String getFactoryNames() {
            return factoryNames;
        }

        public void setFactoryNames(String factoryNames) {
            this.factoryNames = factoryNames;
        }

        public String getFactoryIds() {
            return factoryIds;
        }

        public void setFactoryIds(String factoryIds) {
            this.factoryIds = factoryIds;
        }

        public String getFactoryAbbreviation() {
            return factoryAbbreviation;
        }

        public void setFactoryAbbreviation(String factoryAbbreviation) {
            this.factoryAbbreviation = factoryAbbreviation;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this bean; it may also be null.
         */
        public List<SampleCustomizeRemarkDTO> getCustomAttributeList() {
            return customAttributeList;
        }

        public void setCustomAttributeList(List<SampleCustomizeRemarkDTO> customAttributeList) {
            this.customAttributeList = customAttributeList;
        }

        public String getOrderContractStatus() {
            return orderContractStatus;
        }

        public void setOrderContractStatus(String orderContractStatus) {
            this.orderContractStatus = orderContractStatus;
        }
    }
}
