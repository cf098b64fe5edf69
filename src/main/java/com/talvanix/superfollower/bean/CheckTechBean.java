/*
 * Wraps a single ResultBean of four string flags: add stock, open card, inspection and shipping.
 * It is reached through getResult, which returns null until setResult stores one.
 */
package com.talvanix.superfollower.bean;

public class CheckTechBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Differs from the result in CheckProcessBean: shipping is whetherShipping here, and there
         * are no Show variants. Code written against one shape cannot reuse the other's getters.
         */
        private String whetherAddStock;
        private String whetherOpenCard;
        private String whetherInspection;
        private String whetherShipping;

        public String getWhetherAddStock() {
            return whetherAddStock;
        }

        public void setWhetherAddStock(String whetherAddStock) {
            this.whetherAddStock = whetherAddStock;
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

        public String getWhetherShipping() {
            return whetherShipping;
        }

        public void setWhetherShipping(String whetherShipping) {
            this.whetherShipping = whetherShipping;
        }
    }
}
