/*
 * Models a nested count summary. The outer object holds one ResultBean, which groups four static
 * nested holders: order task counts, product figures, and two sets of shipping totals. Callers go
 * through getResult() and then the matching getter. Any level may be null if it was never set, so
 * each step needs a null check. Order task counts are ints, while every other figure is a String,
 * so an unset count reads 0 and an unset figure reads null.
 */
package com.talvanix.superfollower.bean;

public class CountQueryBean {

    /**
     * The only entry point into the data. Nothing creates it by default, so a new CountQueryBean
     * returns null from getResult().
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it can be built and filled without an enclosing CountQueryBean and holds no
     * reference back to one. The same holds for the four classes nested inside it.
     */
    public static class ResultBean {

        /**
         * Each of these four references starts null, and setting one does not create the others.
         */
        private OrderTaskCountBean orderTaskCount;
        private ProductCountBean productCount;
        /**
         * ShippingNumber and ShippingProductBean both carry kg and meter totals, but the code
         * keeps them independent. Nothing checks that shippingKg matches shippingKgCount.
         */
        private ShippingNumber shippingNumber;
        private ShippingProductBean shippingProduct;

        public ShippingNumber getShippingNumber() {
            return shippingNumber;
        }

        public void setShippingNumber(ShippingNumber shippingNumber) {
            this.shippingNumber = shippingNumber;
        }

        public OrderTaskCountBean getOrderTaskCount() {
            return orderTaskCount;
        }

        public void setOrderTaskCount(OrderTaskCountBean orderTaskCount) {
            this.orderTaskCount = orderTaskCount;
        }

        public ProductCountBean getProductCount() {
            return productCount;
        }

        public void setProductCount(ProductCountBean productCount) {
            this.productCount = productCount;
        }

        public ShippingProductBean getShippingProduct() {
            return shippingProduct;
        }

        public void setShippingProduct(ShippingProductBean shippingProduct) {
            this.shippingProduct = shippingProduct;
        }

        /**
         * Two text totals stored as given. A value such as "12.5" stays a String that the caller
         * must parse, and an empty or non-numeric string passes through unchanged.
         */
        public static class ShippingNumber {

            private String shippingKg;
            private String shippingMeter;

            public String getShippingMeter() {
                return shippingMeter;
            }

            public void setShippingMeter(String shippingMeter) {
                this.shippingMeter = shippingMeter;
            }

            public String getShippingKg() {
                return shippingKg;
            }

            public void setShippingKg(String shippingKg) {
                this.shippingKg = shippingKg;
            }
        }

        /**
         * The counts are primitive ints, so a missing value cannot be told apart from a real zero.
         * No range is enforced, so a negative value is stored as given.
         */
        public static class OrderTaskCountBean {

            private int daHuoCount;
            private int daYangCount;
            private int piYangCount;

            public int getDaHuoCount() {
                return daHuoCount;
            }

            public void setDaHuoCount(int daHuoCount) {
                this.daHuoCount = daHuoCount;
            }

            public int getPiYangCount() {
                return piYangCount;
            }

            public void setPiYangCount(int piYangCount) {
                this.piYangCount = piYangCount;
            }

            public int getDaYangCount() {
                return daYangCount;
            }

            public void setDaYangCount(int daYangCount) {
                this.daYangCount = daYangCount;
            }
        }

        /**
         * Eighteen text figures laid out as three groups (color, print, washed), times two
         * measures (kg, meter), times three positions (One, Two, Three). For example,
         * printMeterTwo is the print group, meter measure, second position. No totals or
         * kg-to-meter conversions are computed here.
         */
        public static class ProductCountBean {

            private String colorKgOne;
            private String colorKgTwo;
            private String colorKgThree;
            private String colorMeterOne;
            private String colorMeterTwo;
            private String colorMeterThree;
            private String printKgOne;
            private String printKgTwo;
            private String printKgThree;
            private String printMeterOne;
            private String printMeterTwo;
            private String printMeterThree;
            /**
             * Same six-field shape as the color and print groups above. All eighteen getters
             * return null until set.
             */
            private String washedKgOne;
            private String washedKgTwo;
            private String washedKgThree;
            private String washedMeterOne;
            private String washedMeterTwo;
            private String washedMeterThree;

            /**
             * Each getter returns the stored string as is, without trimming or defaulting, so an
             * empty string and null stay distinct.
             */
            public String getColorKgOne() {
                return colorKgOne;
            }

            public void setColorKgOne(String colorKgOne) {
                this.colorKgOne = colorKgOne;
            }

            public String getColorKgTwo() {
                return colorKgTwo;
            }

            public void setColorKgTwo(String colorKgTwo) {
                this.colorKgTwo = colorKgTwo;
            }

            public String getColorKgThree() {
                return colorKgThree;
            }

            public void setColorKgThree(String colorKgThree) {
                this.colorKgThree = colorKgThree;
            }

            public String getColorMeterOne() {
                return colorMeterOne;
            }

            public void setColorMeterOne(String colorMeterOne) {
                this.colorMeterOne = colorMeterOne;
            }

            public String getColorMeterTwo() {
                return colorMeterTwo;
            }

            public void setColorMeterTwo(String colorMeterTwo) {
                this.colorMeterTwo = colorMeterTwo;
            }

            public String getColorMeterThree() {
                return colorMeterThree;
            }

            public void setColorMeterThree(String colorMeterThree) {
                this.colorMeterThree = colorMeterThree;
            }

            public String getPrintKgOne() {
                return printKgOne;
            }

            public void setPrintKgOne(String printKgOne) {
                this.printKgOne = printKgOne;
            }

            public String getPrintKgTwo() {
                return printKgTwo;
            }

            public void setPrintKgTwo(String printKgTwo) {
                this.printKgTwo = printKgTwo;
            }

            public String getPrintKgThree() {
                return printKgThree;
            }

            public void setPrintKgThree(String printKgThree) {
                this.printKgThree = printKgThree;
            }

            public String getPrintMeterOne() {
                return printMeterOne;
            }

            public void setPrintMeterOne(String printMeterOne) {
                this.printMeterOne = printMeterOne;
            }

            public String getPrintMeterTwo() {
                return printMeterTwo;
            }

            public void setPrintMeterTwo(String printMeterTwo) {
                this.printMeterTwo = printMeterTwo;
            }

            public String getPrintMeterThree() {
                return printMeterThree;
            }

            public void setPrintMeterThree(String printMeterThree) {
                this.printMeterThree = printMeterThree;
            }

            public String getWashedKgOne() {
                return washedKgOne;
            }

            public void setWashedKgOne(String washedKgOne) {
                this.washedKgOne = washedKgOne;
            }

            public String getWashedKgTwo() {
                return washedKgTwo;
            }

            public void setWashedKgTwo(String washedKgTwo) {
                this.washedKgTwo = washedKgTwo;
            }

            public String getWashedKgThree() {
                return washedKgThree;
            }

            public void setWashedKgThree(String washedKgThree) {
                this.washedKgThree = washedKgThree;
            }

            public String getWashedMeterOne() {
                return washedMeterOne;
            }

            public void setWashedMeterOne(String washedMeterOne) {
                this.washedMeterOne = washedMeterOne;
            }

            public String getWashedMeterTwo() {
                return washedMeterTwo;
            }

            public void setWashedMeterTwo(String washedMeterTwo) {
                this.washedMeterTwo = washedMeterTwo;
            }

            public String getWashedMeterThree() {
                return washedMeterThree;
            }

            public void setWashedMeterThree(String washedMeterThree) {
                this.washedMeterThree = washedMeterThree;
            }
        }

        /**
         * shippingTaskCount is text, unlike the int counts in OrderTaskCountBean. It therefore
         * must be parsed before arithmetic and may be null, where those counts default to 0.
         */
        public static class ShippingProductBean {

            private String shippingTaskCount;
            private String shippingKgCount;
            private String shippingMeterCount;

            public String getShippingTaskCount() {
                return shippingTaskCount;
            }

            public void setShippingTaskCount(String shippingTaskCount) {
                this.shippingTaskCount = shippingTaskCount;
            }

            public String getShippingKgCount() {
                return shippingKgCount;
            }

            public void setShippingKgCount(String shippingKgCount) {
                this.shippingKgCount = shippingKgCount;
            }

            public String getShippingMeterCount() {
                return shippingMeterCount;
            }

            public void setShippingMeterCount(String shippingMeterCount) {
                this.shippingMeterCount = shippingMeterCount;
            }
        }
    }
}
