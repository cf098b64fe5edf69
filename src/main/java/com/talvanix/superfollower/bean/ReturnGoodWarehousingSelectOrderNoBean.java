/*
 * Carries a list of ReturnProductOrderListBean entries under a result object. Each entry holds a
 * contract number, customer company name, id, arrival flag, creation time and its own list of
 * ProductItemListBean rows. Data therefore nests three levels deep, and each level, including both
 * lists, may be null until set.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class ReturnGoodWarehousingSelectOrderNoBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ReturnProductOrderListBean> returnProductOrderList;

        public List<ReturnProductOrderListBean> getReturnProductOrderList() {
            return returnProductOrderList;
        }

        public void setReturnProductOrderList(List<ReturnProductOrderListBean> returnProductOrderList) {
            this.returnProductOrderList = returnProductOrderList;
        }

        /**
         * Only this innermost class is Serializable. That works because it is a static nested
         * class and carries no hidden reference to the enclosing ResultBean. Writing it also
         * writes returnProductList, so that list and every ProductItemListBean in it must be
         * serializable too, or the write fails with NotSerializableException.
         */
        public static class ReturnProductOrderListBean implements Serializable {

            private String contractNo;

            private String customerCompanyName;

            private String id;

            private List<ProductItemListBean> returnProductList;

            /**
             * whetherArrival is a String flag, not a boolean, so callers compare its text and must
             * handle null.
             */
            private String whetherArrival;

            private String createTime;

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getCustomerCompanyName() {
                return customerCompanyName;
            }

            public void setCustomerCompanyName(String customerCompanyName) {
                this.customerCompanyName = customerCompanyName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<ProductItemListBean> getReturnProductList() {
                return returnProductList;
            }

            public void setReturnProductList(List<ProductItemListBean> returnProductList) {
                this.returnProductList = returnProductList;
            }

            public String getWhetherArrival() {
                return whetherArrival;
            }

            public void setWhetherArrival(String whetherArrival) {
                this.whetherArrival = whetherArrival;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
