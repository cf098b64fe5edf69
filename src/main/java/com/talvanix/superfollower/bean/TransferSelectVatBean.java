/*
 * Holds a response whose result carries moreList, a list of ProductItemVatBean; both levels are
 * plain mutable holders, so result and the list stay null until set.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class TransferSelectVatBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ProductItemVatBean> moreList;

        public List<ProductItemVatBean> getMoreList() {
            return moreList;
        }

        public void setMoreList(List<ProductItemVatBean> moreList) {
            this.moreList = moreList;
        }
    }
}
