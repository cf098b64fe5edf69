/*
 * Wraps a single ResultBean of five string flags about stock, card, inspection and shipping. It is
 * reached through getResult, which returns null until setResult stores one.
 */
package com.talvanix.superfollower.bean;

public class CheckProcessBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A separate type from the ResultBean nested in CheckTechBean, even where field names match,
     * so neither can be assigned to the other.
     */
    public static class ResultBean {

        private String whetherAddStock;
        /**
         * Not linked to whetherAddStock; setting one leaves the other unchanged. This result has
         * whetherShippingShow but no plain shipping field.
         */
        private String whetherAddStockShow;
        private String whetherOpenCard;
        private String whetherInspection;
        private String whetherShippingShow;

        public String getWhetherAddStock() {
            return whetherAddStock;
        }

        public void setWhetherAddStock(String whetherAddStock) {
            this.whetherAddStock = whetherAddStock;
        }

        public String getWhetherAddStockShow() {
            return whetherAddStockShow;
        }

        public void setWhetherAddStockShow(String whetherAddStockShow) {
            this.whetherAddStockShow = whetherAddStockShow;
        }

        public String getWhetherOpenCard() {
            return whetherOpenCard;
        }

        public void setWhetherOpenCard(String whetherOpenCard) {
            this.whetherOpenCard = whetherOpenCard;
        }

        public String getWhetherInspection() {
            return whetherInspection;
        }

        public void setWhetherInspection(String whetherInspection) {
            this.whetherInspection = whetherInspection;
        }

        public String getWhetherShippingShow() {
            return whetherShippingShow;
        }

        public void setWhetherShippingShow(String whetherShippingShow) {
            this.whetherShippingShow = whetherShippingShow;
        }
    }
}
