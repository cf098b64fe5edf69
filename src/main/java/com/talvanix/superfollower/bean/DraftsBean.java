/*
 * Holds a paged set of order records: the outer bean wraps one ResultBean, which pairs a totalPage
 * count with a list of OrderListBean entries. Data is reached through getResult, then
 * getOrderList, then each entry's getters, and any level may be null until set, so readers should
 * check each step. OrderListBean mixes primitive, String and untyped Object fields with plain
 * accessors and no validation. No method computes anything; totalPage and the list's size are set
 * separately and nothing ties them together.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class DraftsBean {

    /**
     * Null until setResult stores a ResultBean; getResult hands back that same object, so edits
     * made through it change this bean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, usable on its own; it keeps no reference to the enclosing DraftsBean.
     */
    public static class ResultBean {

        /**
         * Defaults to 0 when never set, which reads the same as an explicit zero; nothing here
         * checks it against the size of orderList or against a current page.
         */
        private int totalPage;

        /**
         * Only this list is held, with no page index, so which page it belongs to must be tracked
         * by the caller.
         */
        private List<OrderListBean> orderList;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * alters this ResultBean; returns null if setOrderList was never called.
         */
        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        /**
         * Keeps the reference passed in, so later changes the caller makes to that list are seen
         * here; null and empty lists are both accepted.
         */
        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * Static nested class for one order entry; instances carry no link to the list or
         * ResultBean that holds them.
         */
        public static class OrderListBean {
            /**
             * The id is a String while companyId and sendUserId below are ints, so code comparing
             * ids must not assume one type for all of them.
             */
            private String id;
            private String orderType;
            private String orderStatus;
            /**
             * createTime and updateTime are longs, so an unset value reads as 0 rather than null,
             * while finishedTime below is an untyped Object.
             */
            private long createTime;
            private long updateTime;
            /**
             * Typed as Object, so it can hold any value or null; callers must test its runtime
             * type before casting, since a wrong cast throws ClassCastException.
             */
            private Object finishedTime;
            /**
             * int fields default to 0, so an absent value can't be told apart from a real zero.
             */
            private int companyId;
            private String companyName;
            private String companyAbbreviation;
            private int sendUserId;
            /**
             * allFollowerIds and allFollowerNames are separate untyped fields; nothing pairs
             * entries of one with the other or checks that their counts match.
             */
            private Object allFollowerIds;
            private Object allFollowerNames;
            /**
             * These three current fields are also Object and set independently; updating
             * currentProcess does not change currentProcessTime.
             */
            private Object currentFactoryName;
            private Object currentProcess;
            private Object currentProcessTime;
            private String productName;
            private String productNo;
            /**
             * submitDate is text while createTime and updateTime are longs, so comparing dates
             * across them needs a conversion by the caller.
             */
            private String submitDate;
            /**
             * width and widthRequirement are separate Strings; neither is parsed, compared or
             * derived from the other.
             */
            private String width;
            private String widthRequirement;
            private String grams;
            /**
             * Ids and names are each one String rather than a list, so splitting them and matching
             * an id to its name is left to whoever reads them.
             */
            private String salesmanIds;
            private String salesmanNames;
            private String contractNo;
            private String shippingSampleMeter;
            /**
             * overFill and overfillRange are two separate fields with their own accessors; setting
             * one leaves the other untouched.
             */
            private String overFill;
            private String overfillRange;
            private String lightRequired;
            private String packingRequired;
            private String handRequired;
            private String physicalIndicators;
            /**
             * The fields from here to ph are all plain Strings stored as given, with no range or
             * format check.
             */
            private String salivaFastness;
            private String lightFastness;
            private String fireFastness;
            private String burstFastness;
            private String moisturePerspiration;
            private String slidingJoints;
            private String ph;
            private String kind;
            /**
             * unit is an Object here, unlike the String unit in CustomerProcessBean.ResultBean, so
             * values can't move between the two without a type check or conversion.
             */
            private Object unit;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            /**
             * Returns 0 for a record whose time was never set; callers that treat 0 as a real time
             * will show a wrong value.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * May return null or an object of any type; check before casting.
             */
            public Object getFinishedTime() {
                return finishedTime;
            }

            public void setFinishedTime(Object finishedTime) {
                this.finishedTime = finishedTime;
            }

            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyAbbreviation() {
                return companyAbbreviation;
            }

            public void setCompanyAbbreviation(String companyAbbreviation) {
                this.companyAbbreviation = companyAbbreviation;
            }

            public int getSendUserId() {
                return sendUserId;
            }

            public void setSendUserId(int sendUserId) {
                this.sendUserId = sendUserId;
            }

            public Object getAllFollowerIds() {
                return allFollowerIds;
            }

            public void setAllFollowerIds(Object allFollowerIds) {
                this.allFollowerIds = allFollowerIds;
            }

            public Object getAllFollowerNames() {
                return allFollowerNames;
            }

            public void setAllFollowerNames(Object allFollowerNames) {
                this.allFollowerNames = allFollowerNames;
            }

            public Object getCurrentFactoryName() {
                return currentFactoryName;
            }

            public void setCurrentFactoryName(Object currentFactoryName) {
                this.currentFactoryName = currentFactoryName;
            }

            public Object getCurrentProcess() {
                return currentProcess;
            }

            public void setCurrentProcess(Object currentProcess) {
                this.currentProcess = currentProcess;
            }

            public Object getCurrentProcessTime() {
                return currentProcessTime;
            }

            public void setCurrentProcessTime(Object currentProcessTime) {
                this.currentProcessTime = currentProcessTime;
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

            public String getSubmitDate() {
                return submitDate;
            }

            public void setSubmitDate(String submitDate) {
                this.submitDate = submitDate;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getWidthRequirement() {
                return widthRequirement;
            }

            public void setWidthRequirement(String widthRequirement) {
                this.widthRequirement = widthRequirement;
            }

            public String getGrams() {
                return grams;
            }

            public void setGrams(String grams) {
                this.grams = grams;
            }

            public String getSalesmanIds() {
                return salesmanIds;
            }

            public void setSalesmanIds(String salesmanIds) {
                this.salesmanIds = salesmanIds;
            }

            public String getSalesmanNames() {
                return salesmanNames;
            }

            public void setSalesmanNames(String salesmanNames) {
                this.salesmanNames = salesmanNames;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getShippingSampleMeter() {
                return shippingSampleMeter;
            }

            public void setShippingSampleMeter(String shippingSampleMeter) {
                this.shippingSampleMeter = shippingSampleMeter;
            }

            public String getOverFill() {
                return overFill;
            }

            public void setOverFill(String overFill) {
                this.overFill = overFill;
            }

            public String getOverfillRange() {
                return overfillRange;
            }

            public void setOverfillRange(String overfillRange) {
                this.overfillRange = overfillRange;
            }

            public String getLightRequired() {
                return lightRequired;
            }

            public void setLightRequired(String lightRequired) {
                this.lightRequired = lightRequired;
            }

            public String getPackingRequired() {
                return packingRequired;
            }

            public void setPackingRequired(String packingRequired) {
                this.packingRequired = packingRequired;
            }

            public String getHandRequired() {
                return handRequired;
            }

            public void setHandRequired(String handRequired) {
                this.handRequired = handRequired;
            }

            public String getPhysicalIndicators() {
                return physicalIndicators;
            }

            public void setPhysicalIndicators(String physicalIndicators) {
                this.physicalIndicators = physicalIndicators;
            }

            public String getSalivaFastness() {
                return salivaFastness;
            }

            public void setSalivaFastness(String salivaFastness) {
                this.salivaFastness = salivaFastness;
            }

            public String getLightFastness() {
                return lightFastness;
            }

            public void setLightFastness(String lightFastness) {
                this.lightFastness = lightFastness;
            }

            public String getFireFastness() {
                return fireFastness;
            }

            public void setFireFastness(String fireFastness) {
                this.fireFastness = fireFastness;
            }

            public String getBurstFastness() {
                return burstFastness;
            }

            public void setBurstFastness(String burstFastness) {
                this.burstFastness = burstFastness;
            }

            public String getMoisturePerspiration() {
                return moisturePerspiration;
            }

            public void setMoisturePerspiration(String moisturePerspiration) {
                this.moisturePerspiration = moisturePerspiration;
            }

            public String getSlidingJoints() {
                return slidingJoints;
            }

            public void setSlidingJoints(String slidingJoints) {
                this.slidingJoints = slidingJoints;
            }

            public String getPh() {
                return ph;
            }

            public void setPh(String ph) {
                this.ph = ph;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            /**
             * Returns whatever object was stored, with no type check.
             */
            public Object getUnit() {
                return unit;
            }

            /**
             * Accepts any object or null without conversion.
             */
            public void setUnit(Object unit) {
                this.unit = unit;
            }
        }
    }
}
