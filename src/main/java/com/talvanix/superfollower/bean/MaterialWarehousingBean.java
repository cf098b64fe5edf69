/*
 * Describes materials as a list of ResultBean rows. Each row carries materialType, materialName,
 * processPrintColorStr, addSoft, colorNo, printNo, backgroundColor, clothKind, kind, three unit
 * prices, greyCloth, greyClothNo, factoryStockId, supplier, supplierId and a nested list of
 * FactoryStockListBean entries. Each stock entry carries a vatNo, a kgMeter and a volume. Every
 * value, prices and quantities included, is a String, so the class neither validates nor converts
 * anything, and units, rounding and totals are left to callers.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class MaterialWarehousingBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One material row. All eighteen fields start null and are independent, so a row may carry
     * prices with no stock list, or a stock list with no supplier.
     */
    public static class ResultBean {

        private String materialType;

        private String materialName;

        /**
         * Held as a single string rather than a list, so any splitting into separate parts is up
         * to callers.
         */
        private String processPrintColorStr;

        /**
         * Stored as text, not a boolean, so any value is accepted.
         */
        private String addSoft;

        private String colorNo;

        private String printNo;

        private String backgroundColor;

        /**
         * clothKind and kind are separate fields with no link in code. Setting one does not affect
         * the other.
         */
        private String clothKind;

        private String kind;

        /**
         * The three unit prices, cost, shipping and factory, are independent strings. No relation
         * between them is checked, and each may be null or non-numeric.
         */
        private String costUnitPrice;

        private String shippingUnitPrice;

        private String factoryUnitPrice;

        private String greyCloth;

        private String greyClothNo;

        /**
         * The row holds a single stock id while factoryStockList may hold several entries. The
         * class does not tie the two together.
         */
        private String factoryStockId;

        private String supplier;

        /**
         * supplier and supplierId are set separately, so they can disagree. Nothing here looks one
         * up from the other.
         */
        private String supplierId;

        /**
         * Stays null until set, so code that iterates it must guard against null as well as an
         * empty list.
         */
        private List<FactoryStockListBean> factoryStockList;

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getProcessPrintColorStr() {
            return processPrintColorStr;
        }

        public void setProcessPrintColorStr(String processPrintColorStr) {
            this.processPrintColorStr = processPrintColorStr;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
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

        public String getClothKind() {
            return clothKind;
        }

        public void setClothKind(String clothKind) {
            this.clothKind = clothKind;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getCostUnitPrice() {
            return costUnitPrice;
        }

        public void setCostUnitPrice(String costUnitPrice) {
            this.costUnitPrice = costUnitPrice;
        }

        public String getShippingUnitPrice() {
            return shippingUnitPrice;
        }

        public void setShippingUnitPrice(String shippingUnitPrice) {
            this.shippingUnitPrice = shippingUnitPrice;
        }

        public String getFactoryUnitPrice() {
            return factoryUnitPrice;
        }

        public void setFactoryUnitPrice(String factoryUnitPrice) {
            this.factoryUnitPrice = factoryUnitPrice;
        }

        public String getGreyCloth() {
            return greyCloth;
        }

        public void setGreyCloth(String greyCloth) {
            this.greyCloth = greyCloth;
        }

        public String getGreyClothNo() {
            return greyClothNo;
        }

        public void setGreyClothNo(String greyClothNo) {
            this.greyClothNo = greyClothNo;
        }

        public String getFactoryStockId() {
            return factoryStockId;
        }

        public void setFactoryStockId(String factoryStockId) {
            this.factoryStockId = factoryStockId;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public List<FactoryStockListBean> getFactoryStockList() {
            return factoryStockList;
        }

        /**
         * Keeps the caller's list reference, so entries added to that list later appear through
         * getFactoryStockList.
         */
        public void setFactoryStockList(List<FactoryStockListBean> factoryStockList) {
            this.factoryStockList = factoryStockList;
        }

        /**
         * Static nested, so entries can be created without a ResultBean. One row may own any
         * number of them.
         */
        public static class FactoryStockListBean {

            private String vatNo;

            /**
             * kgMeter and volume are strings, so totals need parsing and null handling. For
             * example, volumes "12.5" and "7.5" sum to 20 only after conversion, and string
             * concatenation would give "12.57.5".
             */
            private String kgMeter;

            private String volume;

            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
            }

            public String getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(String kgMeter) {
                this.kgMeter = kgMeter;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }
        }
    }
}
