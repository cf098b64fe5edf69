/*
 * Groups three option lists under one ResultBean: salespeople as SalerListBean, plus two factory
 * lists, colorPrintFactoryList and washFactoryList. Both factory lists use the same nested
 * FactoryListBean type, and each entry holds just a display value and an id.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class FilterTaskBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<SalerListBean> salerList;

        /**
         * This FactoryListBean is the nested type declared below, not the top-level bean of the
         * same name in this package. It has only two fields.
         */
        private List<FactoryListBean> colorPrintFactoryList;

        /**
         * Shares its element type with colorPrintFactoryList, but the two lists are separate
         * fields. Nothing here stops the same factoryId from appearing in both.
         */
        private List<FactoryListBean> washFactoryList;

        public List<SalerListBean> getSalerList() {
            return salerList;
        }

        public void setSalerList(List<SalerListBean> salerList) {
            this.salerList = salerList;
        }

        public List<FactoryListBean> getColorPrintFactoryList() {
            return colorPrintFactoryList;
        }

        public void setColorPrintFactoryList(List<FactoryListBean> colorPrintFactoryList) {
            this.colorPrintFactoryList = colorPrintFactoryList;
        }

        public List<FactoryListBean> getWashFactoryList() {
            return washFactoryList;
        }

        public void setWashFactoryList(List<FactoryListBean> washFactoryList) {
            this.washFactoryList = washFactoryList;
        }

        /**
         * Static nested, so it can be created without an outer instance. It carries a user's name
         * and id as strings.
         */
        public static class SalerListBean {

            private String userName;

            private String userId;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * Inside ResultBean the simple name FactoryListBean resolves to this nested class, while
         * elsewhere in the package it resolves to the top-level one. Imports and qualified names
         * must therefore pick the intended type.
         */
        public static class FactoryListBean {

            private String factoryAbbreviation;

            private String factoryId;

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }

            public String getFactoryId() {
                return factoryId;
            }

            public void setFactoryId(String factoryId) {
                this.factoryId = factoryId;
            }
        }
    }
}
