/*
 * Wraps a list of SupplierListBean entries in a result holder; a reader calls getResult() then
 * getSupplierList(), and either returns null until its setter has run.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class SupplierBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<SupplierListBean> supplierList;

        public List<SupplierListBean> getSupplierList() {
            return supplierList;
        }

        public void setSupplierList(List<SupplierListBean> supplierList) {
            this.supplierList = supplierList;
        }
    }
}
