/*
 * Holds a process overview for one contract: a ResultBean with order type, unit and contract
 * number plus two lists, destinations and technology steps, each entry naming a factory, a status
 * and its followers. All data moves through plain getters and setters with no computation or
 * validation, and every scalar is a String. Both lists are returned as the stored references, so
 * they may be null and changes made through them reach the bean. The two list entry types are
 * independent: nothing links a destination to a technology step or checks that they use the same
 * factory.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class ProcessSurveyBean {

    /**
     * Null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String orderType;

        /**
         * Result-level unit, held apart from each TechListBean's own unit; nothing here keeps them
         * equal or says which one applies.
         */
        private String unit;

        /**
         * May be null rather than empty when never set, so iterate only after a null check.
         */
        private List<DestinationListBean> destinationList;

        private List<TechListBean> techList;

        private String contractNo;

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<DestinationListBean> getDestinationList() {
            return destinationList;
        }

        public void setDestinationList(List<DestinationListBean> destinationList) {
            this.destinationList = destinationList;
        }

        public List<TechListBean> getTechList() {
            return techList;
        }

        public void setTechList(List<TechListBean> techList) {
            this.techList = techList;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        /**
         * One destination entry; static nested so it can be built without a ResultBean, and it has
         * no reference back to one.
         */
        public static class DestinationListBean {

            /**
             * Status values are raw text with no allowed set enforced.
             */
            private String status;

            private String destinationId;

            private String destinationType;

            /**
             * factoryId and factoryAbbreviation are separate Strings; nothing checks that the
             * abbreviation belongs to that id.
             */
            private String factoryId;

            private String factoryAbbreviation;

            /**
             * followerNames and followerIds each hold their values in one String; nothing splits
             * them or checks that names and ids match in count or order.
             */
            private String followerNames;

            private String followerIds;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDestinationId() {
                return destinationId;
            }

            public void setDestinationId(String destinationId) {
                this.destinationId = destinationId;
            }

            public String getDestinationType() {
                return destinationType;
            }

            public void setDestinationType(String destinationType) {
                this.destinationType = destinationType;
            }

            public String getFactoryId() {
                return factoryId;
            }

            public void setFactoryId(String factoryId) {
                this.factoryId = factoryId;
            }

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }

            public String getFollowerNames() {
                return followerNames;
            }

            public void setFollowerNames(String followerNames) {
                this.followerNames = followerNames;
            }

            public String getFollowerIds() {
                return followerIds;
            }

            public void setFollowerIds(String followerIds) {
                this.followerIds = followerIds;
            }
        }

        /**
         * One technology step. It repeats the status, factory and follower fields of
         * DestinationListBean and adds type, totals, unit and name, but the two classes share no
         * supertype, so code handling both must treat each separately.
         */
        public static class TechListBean {

            private String status;

            private String technologyId;

            private String followerIds;

            private String technologyType;

            private String factoryId;

            private String factoryAbbreviation;

            private String followerNames;

            /**
             * Totals are held as text and are not summed here from any list; reading them as
             * numbers needs parsing, and a blank or malformed value is not caught in this class.
             */
            private String sumKgMeter;

            private String sumVolume;

            /**
             * Unit of the totals above as raw text, separate from the result-level unit.
             */
            private String unit;

            /**
             * Free text alongside technologyType; nothing derives one from the other.
             */
            private String techName;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTechnologyId() {
                return technologyId;
            }

            public void setTechnologyId(String technologyId) {
                this.technologyId = technologyId;
            }

            public String getFollowerIds() {
                return followerIds;
            }

            public void setFollowerIds(String followerIds) {
                this.followerIds = followerIds;
            }

            public String getTechnologyType() {
                return technologyType;
            }

            public void setTechnologyType(String technologyType) {
                this.technologyType = technologyType;
            }

            public String getFactoryId() {
                return factoryId;
            }

            public void setFactoryId(String factoryId) {
                this.factoryId = factoryId;
            }

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }

            public String getFollowerNames() {
                return followerNames;
            }

            public void setFollowerNames(String followerNames) {
                this.followerNames = followerNames;
            }

            public String getSumKgMeter() {
                return sumKgMeter;
            }

            public void setSumKgMeter(String sumKgMeter) {
                this.sumKgMeter = sumKgMeter;
            }

            public String getSumVolume() {
                return sumVolume;
            }

            public void setSumVolume(String sumVolume) {
                this.sumVolume = sumVolume;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getTechName() {
                return techName;
            }

            public void setTechName(String techName) {
                this.techName = techName;
            }
        }
    }
}
