/*
 * Carries a list of ArrangeOrderListBean rows under a result object; a reader calls getResult(),
 * then getArrangeOrderList(), then the per-row getters. Each row is a flat set of String fields:
 * status, identifiers, location, check type, remark, three timestamps, a back reason and follower
 * names. Every getter returns its field unchanged. Null can appear at every level: the result, the
 * list and any row field left unset.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class QualityArrangeStoreListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ArrangeOrderListBean> arrangeOrderList;

        public List<ArrangeOrderListBean> getArrangeOrderList() {
            return arrangeOrderList;
        }

        public void setArrangeOrderList(List<ArrangeOrderListBean> arrangeOrderList) {
            this.arrangeOrderList = arrangeOrderList;
        }

        /**
         * Declared static, so rows can be created without an enclosing ResultBean instance and
         * hold no reference to one. A row taken from the list can therefore be kept or passed on
         * after the wrapper objects are dropped.
         */
        public static class ArrangeOrderListBean {

            /**
             * status is plain text, and no set of allowed values is defined here. Any branching on
             * it lives in callers, which must cope with null and unexpected strings.
             */
            private String status;

            private String arrangeOrderId;

            private String orderNo;

            private String warehouseName;

            private String areaName;

            private String position;

            private String checkType;

            private String remark;

            /**
             * createTime, reviewTime and finishTime are Strings, so this class does no date
             * parsing, time zone handling or ordering. Comparing them as text orders correctly
             * only if every value shares one fixed-width format.
             */
            private String createTime;

            private String reviewTime;

            private String finishTime;

            private String backReason;

            /**
             * followerNames is one String even though its name is plural. Any splitting into
             * separate names is up to the caller, and no separator is fixed here.
             */
            private String followerNames;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getArrangeOrderId() {
                return arrangeOrderId;
            }

            public void setArrangeOrderId(String arrangeOrderId) {
                this.arrangeOrderId = arrangeOrderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getWarehouseName() {
                return warehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                this.warehouseName = warehouseName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getCheckType() {
                return checkType;
            }

            public void setCheckType(String checkType) {
                this.checkType = checkType;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getReviewTime() {
                return reviewTime;
            }

            public void setReviewTime(String reviewTime) {
                this.reviewTime = reviewTime;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public String getBackReason() {
                return backReason;
            }

            public void setBackReason(String backReason) {
                this.backReason = backReason;
            }

            public String getFollowerNames() {
                return followerNames;
            }

            public void setFollowerNames(String followerNames) {
                this.followerNames = followerNames;
            }
        }
    }
}
