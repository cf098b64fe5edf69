/*
 * Gathers everything for one warehousing submission in a single mutable object: header details
 * about product, supplier, operator and pricing, plus a list of FactoryStockListBean rows, each
 * describing one lot. All values are Strings, including prices, widths and dates, so formatting
 * and parsing stay with the caller. The nested rows carry their own gram and grams fields,
 * separate from the header ones, and the row constructor that takes a randomVatNo seeds vatNo with
 * the same value. No method checks completeness; a field left unset is null when read or printed.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class FactoryWarehousingCommitBean {

    private String contractProductItemsId;
    private String wareDate;
    private String addSoft;
    private String afterProcess;
    private String backgroundColor;
    private String baseToken;
    private String clothKind;
    private String colorNo;
    private String companyId;
    private String factoryId;
    private String grams;
    private String greyCloth;
    private String greyClothNo;
    private String kind;
    private String level;
    private String materialType;
    private String operatorId;
    private String operatorName;
    /**
     * prStringNo and printNo are two separate fields with their own accessors; setting one leaves
     * the other untouched, and only prStringNo appears in toString.
     */
    private String prStringNo;
    private String productName;
    private String productNo;
    private String remark;
    private String supplierAbbreviation;
    private String supplierId;
    private String supplierName;
    private String unit;
    private String vatNumber;
    private String width;
    private String widthRequirement;
    /**
     * Rows of the submission, null until setFactoryStockList is called; the getter returns the
     * stored reference itself, so adding rows to the returned list changes this object's contents
     * directly.
     */
    private List<FactoryStockListBean> factoryStockList;
    private String printNo;
    private String techId;
    private String materialName;
    /**
     * The three unit prices, priceUnit and whetherIncludeTax are all text; nothing here combines
     * them into a total, and none of them is printed by toString.
     */
    private String costUnitPrice;
    private String factoryUnitPrice;
    private String shippingUnitPrice;
    /**
     * widthShowType and gramsShowType sit beside width, minWidthInch and maxWidthInch; each is
     * stored independently and none is derived from another.
     */
    private String widthShowType;
    private String gramsShowType;
    private String minWidthInch;
    private String maxWidthInch;
    private String priceUnit;
    private String whetherIncludeTax;
    /**
     * factoryStockId and contractProductItemsId are held only as strings with plain accessors;
     * nothing here checks that either is set before the object is used.
     */
    private String factoryStockId;
    /**
     * gram is a separate field from grams; each has its own getter and setter, and only grams is
     * printed by toString.
     */
    private String gram;

    public String getGram() {
        return gram;
    }

    public String getWareDate() {
        return wareDate;
    }

    public void setWareDate(String wareDate) {
        this.wareDate = wareDate;
    }

    public String getContractProductItemsId() {
        return contractProductItemsId;
    }

    public void setContractProductItemsId(String contractProductItemsId) {
        this.contractProductItemsId = contractProductItemsId;
    }

    public String getFactoryStockId() {
        return factoryStockId;
    }

    public void setFactoryStockId(String factoryStockId) {
        this.factoryStockId = factoryStockId;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    public String getMaxWidthInch() {
        return maxWidthInch;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setMaxWidthInch(String maxWidthInch) {
        this.maxWidthInch = maxWidthInch;
    }

    public String getMinWidthInch() {
        return minWidthInch;
    }

    public void setMinWidthInch(String minWidthInch) {
        this.minWidthInch = minWidthInch;
    }

    public String getGramsShowType() {
        return gramsShowType;
    }

    public void setGramsShowType(String gramsShowType) {
        this.gramsShowType = gramsShowType;
    }

    public String getWidthShowType() {
        return widthShowType;
    }

    public void setWidthShowType(String widthShowType) {
        this.widthShowType = widthShowType;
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

    public String getCostUnitPrice() {
        return costUnitPrice;
    }

    public void setCostUnitPrice(String costUnitPrice) {
        this.costUnitPrice = costUnitPrice;
    }

    public String getTechId() {
        return techId;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getAfterProcess() {
        return afterProcess;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    public String getColorNo() {
        return colorNo;
    }

    public void setColorNo(String colorNo) {
        this.colorNo = colorNo;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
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

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getPrStringNo() {
        return prStringNo;
    }

    public void setPrStringNo(String prStringNo) {
        this.prStringNo = prStringNo;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSupplierAbbreviation() {
        return supplierAbbreviation;
    }

    public void setSupplierAbbreviation(String supplierAbbreviation) {
        this.supplierAbbreviation = supplierAbbreviation;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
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

    public List<FactoryStockListBean> getFactoryStockList() {
        return factoryStockList;
    }

    public void setFactoryStockList(List<FactoryStockListBean> factoryStockList) {
        this.factoryStockList = factoryStockList;
    }

    /**
     * Prints the fields from addSoft through widthRequirement, then factoryStockList, with each
     * row rendered through FactoryStockListBean.toString. contractProductItemsId, wareDate,
     * printNo, techId, materialName, the price and tax fields, the show-type and inch fields,
     * factoryStockId and gram are left out.
     */
    @Override
    public String toString() {
        return "FactoryWarehousingCommitBean{" +
                "addSoft='" + addSoft + '\'' +
                ", afterProcess='" + afterProcess + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", baseToken='" + baseToken + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", companyId='" + companyId + '\'' +
                ", factoryId='" + factoryId + '\'' +
                ", grams='" + grams + '\'' +
                ", greyCloth='" + greyCloth + '\'' +
                ", greyClothNo='" + greyClothNo + '\'' +
                ", kind='" + kind + '\'' +
                ", level='" + level + '\'' +
                ", materialType='" + materialType + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", prStringNo='" + prStringNo + '\'' +
                ", productName='" + productName + '\'' +
                ", productNo='" + productNo + '\'' +
                ", remark='" + remark + '\'' +
                ", supplierAbbreviation='" + supplierAbbreviation + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", unit='" + unit + '\'' +
                ", vatNumber='" + vatNumber + '\'' +
                ", width='" + width + '\'' +
                ", widthRequirement='" + widthRequirement + '\'' +
                ", factoryStockList=" + factoryStockList +
                '}';
    }

    /**
     * One lot in the submission; every field is text and none is checked, and the nested gram and
     * grams are independent of the outer object's gram and grams.
     */
    public static class FactoryStockListBean {

        private String batchNo;
        private String image;
        private String kgMeter;
        private String position;
        private String vatNo;
        private String volume;
        private String gram;
        private String grams;

        public String getRandomVatNo() {
            return randomVatNo;
        }

        public void setRandomVatNo(String randomVatNo) {
            this.randomVatNo = randomVatNo;
        }

        /**
         * Declared after its accessors, which Java allows because methods can use fields declared
         * anywhere in the class.
         */
        private String randomVatNo;

        /**
         * Leaves every field null until the setters are called.
         */
        public FactoryStockListBean() {
        }

        /**
         * Copies the same value into randomVatNo and vatNo, and the two are linked only at
         * construction: after new FactoryStockListBean("a"), calling setVatNo("b") gives vatNo b
         * while randomVatNo stays a, and setRandomVatNo likewise never touches vatNo.
         */
        public FactoryStockListBean(String randomVatNo) {
            this.randomVatNo = randomVatNo;
            this.vatNo = randomVatNo;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public String getGram() {
            return gram;
        }

        public void setGram(String gram) {
            this.gram = gram;
        }

        /**
         * Declared partway through the class and, like gram, grams and randomVatNo, omitted from
         * toString.
         */
        private String gramsShowType;

        public String getGramsShowType() {
            return gramsShowType;
        }

        public void setGramsShowType(String gramsShowType) {
            this.gramsShowType = gramsShowType;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        /**
         * Prints six fields; gram, grams, gramsShowType and randomVatNo are left out, so two rows
         * that differ only in those fields print the same text.
         */
        @Override
        public String toString() {
            return "FactoryStockListBean{" +
                    "batchNo='" + batchNo + '\'' +
                    ", image='" + image + '\'' +
                    ", kgMeter='" + kgMeter + '\'' +
                    ", position='" + position + '\'' +
                    ", vatNo='" + vatNo + '\'' +
                    ", volume='" + volume + '\'' +
                    '}';
        }
    }
}
