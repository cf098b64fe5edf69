/*
 * Describes one order as a flat set of fields with plain getters and setters, plus a shippingList
 * of nested ShippingListBean entries that each carry just a productNo. Every field is a String
 * except the boolean isMallOrderFlag, so status, progress, time and quantity values arrive as text
 * that callers must parse. Nothing here computes or checks one field from another:
 * shippingProgressRate is not derived from shippingList, and the order-level productNo is
 * independent of the per-entry ones.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class OrderListBean {

    /**
     * Not final and never set by a constructor, so an order read before setId is called has a null
     * id.
     */
    private String id;

    /**
     * addProduct, reduceProduct, addSea and reduceSea are four independent fields. No pairing or
     * balance between them is kept.
     */
    private String addProduct;

    private String addSea;

    private String currentFactoryName;

    private String currentProcess;

    private String customerName;

    /**
     * Defaults to false. As with the nested order type in NewTaskShippingBean, the accessors name
     * the bean property mallOrderFlag while the field is named isMallOrderFlag.
     */
    private boolean isMallOrderFlag;

    private String orderType;

    private String reduceProduct;

    private String reduceSea;

    /**
     * Held as text, so any percentage or fraction format depends on the value that was set. No
     * range is enforced.
     */
    private String shippingProgressRate;

    private String shippingStatus;

    private String contractNo;

    private String orderStatus;

    /**
     * mallOmsOrderId is kept regardless of isMallOrderFlag; the class does not tie the two
     * together.
     */
    private String mallOmsOrderId;

    private String allFollowerNames;

    /**
     * Shared by reference with whatever list setShippingList received. Null until set.
     */
    private List<ShippingListBean> shippingList;

    private String productNo;

    private String productName;

    private String shippingType;

    private String currentProcessTime;

    /**
     * The fields with the Str suffix hold already formatted text. No numeric form of these sums
     * exists in this class.
     */
    private String sumProductVolumeStr;

    private String kind;

    private String shippingProductType;

    private String logisticsImage;

    private String sumProductKgMeterStr;

    /**
     * Stored as text like every other field, so no date parsing or comparison happens here.
     */
    private String submitDateEarlyWarning;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddProduct() {
        return addProduct;
    }

    public void setAddProduct(String addProduct) {
        this.addProduct = addProduct;
    }

    public String getAddSea() {
        return addSea;
    }

    public void setAddSea(String addSea) {
        this.addSea = addSea;
    }

    public String getCurrentFactoryName() {
        return currentFactoryName;
    }

    public void setCurrentFactoryName(String currentFactoryName) {
        this.currentFactoryName = currentFactoryName;
    }

    public String getCurrentProcess() {
        return currentProcess;
    }

    public void setCurrentProcess(String currentProcess) {
        this.currentProcess = currentProcess;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public boolean isMallOrderFlag() {
        return isMallOrderFlag;
    }

    public void setMallOrderFlag(boolean isMallOrderFlag) {
        this.isMallOrderFlag = isMallOrderFlag;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getReduceProduct() {
        return reduceProduct;
    }

    public void setReduceProduct(String reduceProduct) {
        this.reduceProduct = reduceProduct;
    }

    public String getReduceSea() {
        return reduceSea;
    }

    public void setReduceSea(String reduceSea) {
        this.reduceSea = reduceSea;
    }

    public String getShippingProgressRate() {
        return shippingProgressRate;
    }

    public void setShippingProgressRate(String shippingProgressRate) {
        this.shippingProgressRate = shippingProgressRate;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getMallOmsOrderId() {
        return mallOmsOrderId;
    }

    public void setMallOmsOrderId(String mallOmsOrderId) {
        this.mallOmsOrderId = mallOmsOrderId;
    }

    public String getAllFollowerNames() {
        return allFollowerNames;
    }

    public void setAllFollowerNames(String allFollowerNames) {
        this.allFollowerNames = allFollowerNames;
    }

    public List<ShippingListBean> getShippingList() {
        return shippingList;
    }

    public void setShippingList(List<ShippingListBean> shippingList) {
        this.shippingList = shippingList;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getCurrentProcessTime() {
        return currentProcessTime;
    }

    public void setCurrentProcessTime(String currentProcessTime) {
        this.currentProcessTime = currentProcessTime;
    }

    public String getSumProductVolumeStr() {
        return sumProductVolumeStr;
    }

    public void setSumProductVolumeStr(String sumProductVolumeStr) {
        this.sumProductVolumeStr = sumProductVolumeStr;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getShippingProductType() {
        return shippingProductType;
    }

    public void setShippingProductType(String shippingProductType) {
        this.shippingProductType = shippingProductType;
    }

    public String getLogisticsImage() {
        return logisticsImage;
    }

    public void setLogisticsImage(String logisticsImage) {
        this.logisticsImage = logisticsImage;
    }

    public String getSumProductKgMeterStr() {
        return sumProductKgMeterStr;
    }

    public void setSumProductKgMeterStr(String sumProductKgMeterStr) {
        this.sumProductKgMeterStr = sumProductKgMeterStr;
    }

    public String getSubmitDateEarlyWarning() {
        return submitDateEarlyWarning;
    }

    public void setSubmitDateEarlyWarning(String submitDateEarlyWarning) {
        this.submitDateEarlyWarning = submitDateEarlyWarning;
    }

    /**
     * Distinct from the nested ShippingListBean in NewTaskShippingBean, even though both hold only
     * productNo. Moving an entry from one to the other means copying productNo field by field.
     */
    public static class ShippingListBean {

        private String productNo;

        public String getProductNo() {
            return productNo;
        }

        /**
         * Stores productNo as given, null included, with no check against the order-level
         * productNo.
         */
        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }
    }
}
