/*
 * Models stock grouped by contract. The result holds one statistics object for the whole result
 * and a list of contract groups, each with a contract number, a creation time string and its own
 * list of stock lines. A reader walks the result, then stockContractList, then each group's
 * stockList. Any of these levels may be null or empty, so each step needs its own check. Nothing
 * here computes the statistics from the lines.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class StoreProductByOrderBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Because of the two levels of nesting, a line's contract number is known only from its
         * enclosing group; StockListBean itself has no contractNo field.
         */
        private List<StockContractListBean> stockContractList;

        private MyStockStatisticBean myStockStatistic;

        public List<StockContractListBean> getStockContractList() {
            return stockContractList;
        }

        public void setStockContractList(List<StockContractListBean> stockContractList) {
            this.stockContractList = stockContractList;
        }

        public MyStockStatisticBean getMyStockStatistic() {
            return myStockStatistic;
        }

        public void setMyStockStatistic(MyStockStatisticBean myStockStatistic) {
            this.myStockStatistic = myStockStatistic;
        }

        /**
         * For example, two contracts with three and two lines give a stockContractList of size 2
         * and five StockListBean objects in total. Counting all lines means summing the stockList
         * sizes across the groups.
         */
        public static class StockContractListBean {

            private String contractNo;

            private List<StockListBean> stockList;

            /**
             * The creation time is a string with no format enforced, so sorting groups by it
             * compares text unless the caller parses it.
             */
            private String createTime;

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public List<StockListBean> getStockList() {
                return stockList;
            }

            public void setStockList(List<StockListBean> stockList) {
                this.stockList = stockList;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Each stock line carries a product number and name, color and print numbers, and a
             * background color, all as strings.
             */
            public static class StockListBean {

                private String productNo;

                private String productName;

                private String colorNo;

                private String printNo;

                /**
                 * backgroundColor is a string, and this class does not parse or check its format.
                 */
                private String backgroundColor;

                public String getProductNo() {
                    return productNo;
                }

                public void setProductNo(String productNo) {
                    this.productNo = productNo;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getColorNo() {
                    return colorNo;
                }

                public void setColorNo(String colorNo) {
                    this.colorNo = colorNo;
                }

                public String getPrintNo() {
                    return printNo;
                }

                public void setPrintNo(String printNo) {
                    this.printNo = printNo;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                }
            }
        }

        /**
         * This type is declared inside ResultBean, so
         * StoreProductByOrderBean.ResultBean.MyStockStatisticBean is a different type from the
         * same-named class in StoreFactoryByProductBean, even though their fields are identical.
         */
        public static class MyStockStatisticBean {

            private String sumVolume;

            private String sumKg;

            private String sumMeter;

            private String sumY;

            public String getSumVolume() {
                return sumVolume;
            }

            public void setSumVolume(String sumVolume) {
                this.sumVolume = sumVolume;
            }

            public String getSumKg() {
                return sumKg;
            }

            public void setSumKg(String sumKg) {
                this.sumKg = sumKg;
            }

            public String getSumMeter() {
                return sumMeter;
            }

            public void setSumMeter(String sumMeter) {
                this.sumMeter = sumMeter;
            }

            public String getSumY() {
                return sumY;
            }

            public void setSumY(String sumY) {
                this.sumY = sumY;
            }
        }
    }
}
