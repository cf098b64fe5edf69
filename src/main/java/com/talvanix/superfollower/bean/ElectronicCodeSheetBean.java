/*
 * Holds one ResultBean under result, which carries a product's name and number together with a
 * list of ShippingElectronicCodeListBean entries. All values pass through plain getters and
 * setters.
 */
package com.talvanix.superfollower.bean;

import com.talvanix.superfollower.activity.view.minetask.ShippingElectronicCodeListBean;
import java.util.List;

public class ElectronicCodeSheetBean {

    /**
     * Stays null until setResult is called, so callers reading something like
     * getResult().getProductName() must check it first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ShippingElectronicCodeListBean> shippingElectronicCodeList;

        private String productName;

        private String productNo;

        public List<ShippingElectronicCodeListBean> getShippingElectronicCodeList() {
            return shippingElectronicCodeList;
        }

        /**
         * Stores the caller's list itself, so later edits to that list show through the getter.
         */
        public void setShippingElectronicCodeList(List<ShippingElectronicCodeListBean> shippingElectronicCodeList) {
            this.shippingElectronicCodeList = shippingElectronicCodeList;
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
    }
}
