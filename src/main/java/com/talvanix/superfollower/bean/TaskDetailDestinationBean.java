/*
 * Holds the result for one destination: a list of product entries, each with a quantity, unit and
 * a nested technology info list, and a separate list of title/content pairs. Reads go top-down
 * through getResult(), then getProductList() or getResponsesList(); the two lists are set
 * independently and no field links a product entry to a response line. All references start null
 * and are returned as stored, so changes made to a returned list affect this object.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class TaskDetailDestinationBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ProductListBean> productList;

        private List<ResponsesListBean> responsesList;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public List<ResponsesListBean> getResponsesList() {
            return responsesList;
        }

        public void setResponsesList(List<ResponsesListBean> responsesList) {
            this.responsesList = responsesList;
        }

        /**
         * One product line: quantity in volume, with kgMeter, unit and equalNumber as text beside
         * it; nothing here converts volume into kgMeter or checks that unit matches either value.
         */
        public static class ProductListBean {

            private ProductInfoBean productInfo;

            /**
             * A primitive int, so an unset volume reads 0 and cannot be told apart from a real
             * zero, while the String quantities read null when unset.
             */
            private int volume;

            private String kgMeter;

            private String unit;

            private String equalNumber;

            public ProductInfoBean getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(ProductInfoBean productInfo) {
                this.productInfo = productInfo;
            }

            public int getVolume() {
                return volume;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }

            public String getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(String kgMeter) {
                this.kgMeter = kgMeter;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getEqualNumber() {
                return equalNumber;
            }

            public void setEqualNumber(String equalNumber) {
                this.equalNumber = equalNumber;
            }

            /**
             * Adds a level only to hold infoList, so reaching a technology name takes
             * getProductInfo(), getInfoList() and an index, and each step may give null or an
             * empty list.
             */
            public static class ProductInfoBean {

                private List<InfoListBean> infoList;

                public List<InfoListBean> getInfoList() {
                    return infoList;
                }

                public void setInfoList(List<InfoListBean> infoList) {
                    this.infoList = infoList;
                }

                /**
                 * Technology type name, number and background colour as plain text; no lookup or
                 * validation happens here.
                 */
                public static class InfoListBean {

                    private String technologyTypeName;

                    private String technologyNo;

                    private String backgroundColor;

                    public String getTechnologyTypeName() {
                        return technologyTypeName;
                    }

                    public void setTechnologyTypeName(String technologyTypeName) {
                        this.technologyTypeName = technologyTypeName;
                    }

                    public String getTechnologyNo() {
                        return technologyNo;
                    }

                    public void setTechnologyNo(String technologyNo) {
                        this.technologyNo = technologyNo;
                    }

                    public String getBackgroundColor() {
                        return backgroundColor;
                    }

                    public void setBackgroundColor(String backgroundColor) {
                        this.backgroundColor = backgroundColor;
                    }
                }
            }
        }

        /**
         * Same title/content shape as TaskDetailDestinationTextBean and the response beans
         * elsewhere in this package, yet a separate type, so instances are not interchangeable
         * without copying the two fields.
         */
        public static class ResponsesListBean {

            private String title;

            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
