/*
 * Holds two operator lists inside one result, salerList and followerList, both built from the same
 * OperatorBean type. Because the element type is shared, code that shows or picks operators can
 * handle either list the same way. The class keeps the two lists apart and does not check for an
 * operator appearing in both.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class TransferSaleFollowListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<OperatorBean> salerList;

        private List<OperatorBean> followerList;

        public List<OperatorBean> getSalerList() {
            return salerList;
        }

        public void setSalerList(List<OperatorBean> salerList) {
            this.salerList = salerList;
        }

        public List<OperatorBean> getFollowerList() {
            return followerList;
        }

        public void setFollowerList(List<OperatorBean> followerList) {
            this.followerList = followerList;
        }

        /**
         * Plain id and name text with no equals override, so finding an operator in a list means
         * comparing operatorId values, not the objects.
         */
        public static class OperatorBean {

            private String operatorId;

            private String operatorName;

            public String getOperatorId() {
                return operatorId;
            }

            public void setOperatorId(String operatorId) {
                this.operatorId = operatorId;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }
        }
    }
}
