/*
 * Wraps one ResultBean that carries eight string flags, each read and written through a plain
 * getter and setter pair. The outer bean does nothing but store that object, so callers reach a
 * flag through getResult() and must handle the case where no result was set.
 */
package com.talvanix.superfollower.bean;

public class ProductWhetherHaveProcessBean {

    /**
     * Null until setResult is called, since no default instance is created, so
     * getResult().getWhetherShop() throws NullPointerException on a fresh bean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer instance. Every field is a String
     * rather than a boolean, and no parsing or validation happens here, so any text, including
     * null, is kept exactly as given and unset flags read back as null.
     */
    public static class ResultBean {

        private String whetherShop;
        private String whetherAddStock;
        private String whetherOpenCard;
        private String whetherInspection;
        private String whetherShipping;
        private String whetherColorTech;
        private String whetherPrintTech;
        private String whetherWashTech;

        public String getWhetherShop() {
            return whetherShop;
        }

        public void setWhetherShop(String whetherShop) {
            this.whetherShop = whetherShop;
        }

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

        public String getWhetherColorTech() {
            return whetherColorTech;
        }

        public void setWhetherColorTech(String whetherColorTech) {
            this.whetherColorTech = whetherColorTech;
        }

        public String getWhetherPrintTech() {
            return whetherPrintTech;
        }

        public void setWhetherPrintTech(String whetherPrintTech) {
            this.whetherPrintTech = whetherPrintTech;
        }

        public String getWhetherWashTech() {
            return whetherWashTech;
        }

        public void setWhetherWashTech(String whetherWashTech) {
            this.whetherWashTech = whetherWashTech;
        }
    }
}
