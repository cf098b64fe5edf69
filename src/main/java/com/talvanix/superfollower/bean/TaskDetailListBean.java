/*
 * Holds the detail result of one task: an order status and unit string, lists of destinations,
 * factories and followers, and a production requirement that carries technology and material
 * lists. Every read starts at getResult() and then picks one list; lists are stored and returned
 * as the same references, and any of them may be null. Several nested types repeat field names
 * such as technologyType, technologyId, techName, number and destinationType, but these classes
 * never compare or join them, so keeping those values consistent across lists is left to whoever
 * fills or reads them.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class TaskDetailListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * orderStatus and unit are single text values for the whole result, while the four collections
     * beneath vary in length independently; there is one unit field at this level and none on the
     * factory or follower entries.
     */
    public static class ResultBean {

        /**
         * Kept as a String, so status checks compare text and a null status is possible.
         */
        private String orderStatus;

        private String unit;

        private List<DestinationListBean> destinationList;

        private List<FactoryListBean> factoryList;

        private List<FollowerListBean> followerList;

        private ProductionRequireBean productionRequire;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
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

        public List<FactoryListBean> getFactoryList() {
            return factoryList;
        }

        public void setFactoryList(List<FactoryListBean> factoryList) {
            this.factoryList = factoryList;
        }

        public List<FollowerListBean> getFollowerList() {
            return followerList;
        }

        public void setFollowerList(List<FollowerListBean> followerList) {
            this.followerList = followerList;
        }

        public ProductionRequireBean getProductionRequire() {
            return productionRequire;
        }

        public void setProductionRequire(ProductionRequireBean productionRequire) {
            this.productionRequire = productionRequire;
        }

        /**
         * A destination is a type plus an id, both text; the class does not check that either is
         * set.
         */
        public static class DestinationListBean {

            private String destinationType;

            private String destinationId;

            public String getDestinationType() {
                return destinationType;
            }

            public void setDestinationType(String destinationType) {
                this.destinationType = destinationType;
            }

            public String getDestinationId() {
                return destinationId;
            }

            public void setDestinationId(String destinationId) {
                this.destinationId = destinationId;
            }
        }

        /**
         * Each factory entry carries its own number, technology type, tech name and abbreviation;
         * number is a String, so a total over factories needs parsing first.
         */
        public static class FactoryListBean {

            private String number;

            private String technologyType;

            private String factoryAbbreviation;

            private String techName;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getTechnologyType() {
                return technologyType;
            }

            public void setTechnologyType(String technologyType) {
                this.technologyType = technologyType;
            }

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }

            public String getTechName() {
                return techName;
            }

            public void setTechName(String techName) {
                this.techName = techName;
            }
        }

        /**
         * Repeats the factory fields techName, number and technologyType and adds technologyId,
         * destinationType and destinationFactoryAbbreviation, so one entry holds its technology
         * and destination text together without reference to the other lists.
         */
        public static class FollowerListBean {

            private String followerName;

            private String techName;

            private String number;

            private String technologyType;

            private String technologyId;

            /**
             * Same name as DestinationListBean's field but stored separately; updating a
             * DestinationListBean entry does not change this value.
             */
            private String destinationType;

            private String destinationFactoryAbbreviation;

            public String getFollowerName() {
                return followerName;
            }

            public void setFollowerName(String followerName) {
                this.followerName = followerName;
            }

            public String getTechName() {
                return techName;
            }

            public void setTechName(String techName) {
                this.techName = techName;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getTechnologyType() {
                return technologyType;
            }

            public void setTechnologyType(String technologyType) {
                this.technologyType = technologyType;
            }

            public String getTechnologyId() {
                return technologyId;
            }

            public void setTechnologyId(String technologyId) {
                this.technologyId = technologyId;
            }

            public String getDestinationType() {
                return destinationType;
            }

            public void setDestinationType(String destinationType) {
                this.destinationType = destinationType;
            }

            public String getDestinationFactoryAbbreviation() {
                return destinationFactoryAbbreviation;
            }

            public void setDestinationFactoryAbbreviation(String destinationFactoryAbbreviation) {
                this.destinationFactoryAbbreviation = destinationFactoryAbbreviation;
            }
        }

        /**
         * Groups the technology and material requirements; the two lists are independent and
         * either may be null or empty, so code iterating both must guard each.
         */
        public static class ProductionRequireBean {

            private List<TechListBean> techList;

            private List<MaterialListBean> materialList;

            public List<TechListBean> getTechList() {
                return techList;
            }

            public void setTechList(List<TechListBean> techList) {
                this.techList = techList;
            }

            public List<MaterialListBean> getMaterialList() {
                return materialList;
            }

            public void setMaterialList(List<MaterialListBean> materialList) {
                this.materialList = materialList;
            }

            /**
             * A material is a type plus an id, both text, with no readable name, unlike
             * TechListBean, which also holds techName.
             */
            public static class MaterialListBean {

                private String materialType;

                private String materialId;

                public String getMaterialType() {
                    return materialType;
                }

                public void setMaterialType(String materialType) {
                    this.materialType = materialType;
                }

                public String getMaterialId() {
                    return materialId;
                }

                public void setMaterialId(String materialId) {
                    this.materialId = materialId;
                }
            }

            /**
             * technologyType and technologyId mirror the pair kept on FollowerListBean entries,
             * while techName adds readable text; nothing here guarantees that a follower's pair
             * appears in this list.
             */
            public static class TechListBean {

                private String technologyType;

                private String technologyId;

                private String techName;

                public String getTechnologyType() {
                    return technologyType;
                }

                public void setTechnologyType(String technologyType) {
                    this.technologyType = technologyType;
                }

                public String getTechnologyId() {
                    return technologyId;
                }

                public void setTechnologyId(String technologyId) {
                    this.technologyId = technologyId;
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
}
