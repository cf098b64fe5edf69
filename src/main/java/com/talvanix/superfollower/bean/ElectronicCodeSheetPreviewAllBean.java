/*
 * Carries a list of per-product ResultBean rows plus two totals, sumBillingAmount and
 * sumShippingAmount, both kept as strings. Each row pairs product name, number and creation time
 * with billing and shipping unit prices, a price unit and its own ShippingElectronicCodeListBean
 * list. The class does no arithmetic: the totals are stored as given, and nothing computes them
 * from the rows or checks them against the rows.
 */
package com.talvanix.superfollower.bean;

import com.talvanix.superfollower.activity.view.minetask.ShippingElectronicCodeListBean;
import java.util.List;

public class ElectronicCodeSheetPreviewAllBean {

    private List<ResultBean> result;

    /**
     * Held as text rather than a number, so any sum or comparison needs parsing by the caller, who
     * must also handle null.
     */
    private String sumBillingAmount;

    private String sumShippingAmount;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public String getSumBillingAmount() {
        return sumBillingAmount;
    }

    public void setSumBillingAmount(String sumBillingAmount) {
        this.sumBillingAmount = sumBillingAmount;
    }

    public String getSumShippingAmount() {
        return sumShippingAmount;
    }

    public void setSumShippingAmount(String sumShippingAmount) {
        this.sumShippingAmount = sumShippingAmount;
    }

    /**
     * One row of the preview. Every field starts null, and nothing here requires a row to have
     * codes or prices.
     */
    public static class ResultBean {

        private String createTime;

        private String priceUnit;

        private String productName;

        private String productNo;

        /**
         * Kept apart from shippingUnitPrice. The row has a single priceUnit field next to these
         * two prices, and no conversion between them happens here.
         */
        private String billingUnitPrice;

        private String shippingUnitPrice;

        private List<ShippingElectronicCodeListBean> shippingElectronicCodeList;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getBillingUnitPrice() {
            return billingUnitPrice;
        }

        public void setBillingUnitPrice(String billingUnitPrice) {
            this.billingUnitPrice = billingUnitPrice;
        }

        public String getShippingUnitPrice() {
            return shippingUnitPrice;
        }

        public void setShippingUnitPrice(String shippingUnitPrice) {
            this.shippingUnitPrice = shippingUnitPrice;
        }

        public List<ShippingElectronicCodeListBean> getShippingElectronicCodeList() {
            return shippingElectronicCodeList;
        }

        /**
         * Keeps the given list reference, so the row and the caller share one mutable list.
         */
        public void setShippingElectronicCodeList(List<ShippingElectronicCodeListBean> shippingElectronicCodeList) {
            this.shippingElectronicCodeList = shippingElectronicCodeList;
        }
    }
}
