/*
 * Wraps a ResultBean whose single field is a list of FactoryListBean entries, reached through
 * plain accessors; the list is returned as stored and may be null.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class ProcessFactoryManagerBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<FactoryListBean> factoryCompanyList;

        public List<FactoryListBean> getFactoryCompanyList() {
            return factoryCompanyList;
        }

        public void setFactoryCompanyList(List<FactoryListBean> factoryCompanyList) {
            this.factoryCompanyList = factoryCompanyList;
        }
    }
}
