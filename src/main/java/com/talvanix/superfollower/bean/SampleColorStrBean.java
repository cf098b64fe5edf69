/*
 * Holds a sample record in the same outer shape, a nested ResultBean plus two image-named strings,
 * as plain mutable state with no logic of its own. Every ResultBean field is a String except
 * colorPrintImageList, which is a typed List, so ids, sizes, counts and times all reach the caller
 * as text. Getters return exactly what setters stored, or null if nothing was set, and nothing
 * links related fields or keeps them consistent. Any numeric use, such as of totalPage or the
 * width fields, needs parsing by the caller.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

//色纱
public class SampleColorStrBean {

    /**
     * Null until setResult is called, so readers must check it before reaching the nested fields.
     */
    private ResultBean result;
    /**
     * Raw string as given; this class performs no format check.
     */
    private String trackimageurl;
    private String thumbnailimage;

    /**
     * Returns the stored instance itself; changes made through it show in every holder of this
     * bean.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getThumbnailimage() {
        return thumbnailimage;
    }

    public void setThumbnailimage(String thumbnailimage) {
        this.thumbnailimage = thumbnailimage;
    }

    /**
     * Static nested class, creatable without an outer instance and attachable through setResult.
     */
    public static class ResultBean {

        /**
         * Identifiers are strings, so comparisons must use equals rather than ==, and "007" and
         * "7" count as different ids.
         */
        private String sampleId;
        private String companyId;
        private String operatingUserId;
        private String productName;
        private String productNo;
        private String ingredient;
        private String specification;
        private String width;
        private String widthRequirement;
        /**
         * Both grams and gram are declared as separate fields with separate accessors; setting one
         * leaves the other unchanged, so a reader must choose the one that was filled.
         */
        private String grams;
        private String classification;
        /**
         * Held as text rather than a boolean; Boolean.parseBoolean returns true only for "true" in
         * any letter case, and false for everything else, including null.
         */
        private String whetherIncludeTax;
        private String unit;
        private String clothKind;
        private String price;
        private String overtRemark;
        private String shrinkage;
        private String technology;
        private String gauzeDensity;
        private String needleInches;
        private String yarnSticks;
        private String twist;
        private String hideRemark;
        private String internalImage;
        private String kind;
        /**
         * A String here, whereas the other records hold createTime as a long, so values cannot be
         * copied between them without conversion.
         */
        private String createTime;
        private String colorNo;
        private String printNo;
        private String backgroundColor;
        private String grayColor;
        private String grayNo;
        private String addSoft;
        private String materialType;
        private String level;
        private String firstColorPrintImage;
        /**
         * List-named but a single string, like supplierList; any splitting into entries is left to
         * the caller.
         */
        private String factoryList;
        private String supplierList;
        /**
         * The only generically typed field: a List of ColorPrintImageListBean that is null until
         * set, so callers must check before iterating or calling size.
         */
        private List<ColorPrintImageListBean> colorPrintImageList;
        /**
         * Page count as text: Integer.parseInt("3") gives 3, while null or an empty string makes
         * parseInt throw NumberFormatException.
         */
        private String totalPage;
        private String edgeType;
        private String gram;
        /**
         * minWidthInch and maxWidthInch are stored independently; nothing here checks that the
         * minimum is not above the maximum, and as strings "9" sorts after "10", so compare them
         * only after parsing.
         */
        private String minWidthInch;
        private String maxWidthInch;
        /**
         * Stored beside the values they are named after, but no getter here consults them;
         * gramsShowType and widthShowType change nothing in what the other accessors return.
         */
        private String gramsShowType;
        private String widthShowType;


        /**
         * Accessors are not in field order, since getSampleId follows these show-type accessors,
         * but each one reads or writes only its own field, so their order has no effect.
         */
        public String getGram() {
            return gram;
        }

        public void setGram(String gram) {
            this.gram = gram;
        }

        public String getMaxWidthInch() {
            return maxWidthInch;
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


        /**
         * Returns the id text exactly as stored, or null if never set.
         */
        public String getSampleId() {
            return sampleId;
        }

        public String getEdgeType() {
            return edgeType;
        }

        public void setEdgeType(String edgeType) {
            this.edgeType = edgeType;
        }

        public void setSampleId(String sampleId) {
            this.sampleId = sampleId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getOperatingUserId() {
            return operatingUserId;
        }

        public void setOperatingUserId(String operatingUserId) {
            this.operatingUserId = operatingUserId;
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

        public String getIngredient() {
            return ingredient;
        }

        public void setIngredient(String ingredient) {
            this.ingredient = ingredient;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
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

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public String getWhetherIncludeTax() {
            return whetherIncludeTax;
        }

        public void setWhetherIncludeTax(String whetherIncludeTax) {
            this.whetherIncludeTax = whetherIncludeTax;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getClothKind() {
            return clothKind;
        }

        public void setClothKind(String clothKind) {
            this.clothKind = clothKind;
        }

        /**
         * Price is text, so its formatting is kept as stored; numeric comparison needs parsing
         * first.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOvertRemark() {
            return overtRemark;
        }

        public void setOvertRemark(String overtRemark) {
            this.overtRemark = overtRemark;
        }

        public String getShrinkage() {
            return shrinkage;
        }

        public void setShrinkage(String shrinkage) {
            this.shrinkage = shrinkage;
        }

        public String getTechnology() {
            return technology;
        }

        public void setTechnology(String technology) {
            this.technology = technology;
        }

        public String getGauzeDensity() {
            return gauzeDensity;
        }

        public void setGauzeDensity(String gauzeDensity) {
            this.gauzeDensity = gauzeDensity;
        }

        public String getNeedleInches() {
            return needleInches;
        }

        public void setNeedleInches(String needleInches) {
            this.needleInches = needleInches;
        }

        public String getYarnSticks() {
            return yarnSticks;
        }

        public void setYarnSticks(String yarnSticks) {
            this.yarnSticks = yarnSticks;
        }

        public String getTwist() {
            return twist;
        }

        public void setTwist(String twist) {
            this.twist = twist;
        }

        public String getHideRemark() {
            return hideRemark;
        }

        public void setHideRemark(String hideRemark) {
            this.hideRemark = hideRemark;
        }

        public String getInternalImage() {
            return internalImage;
        }

        public void setInternalImage(String internalImage) {
            this.internalImage = internalImage;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        /**
         * Returns text; ordering two of these by String.compareTo is by characters, which matches
         * time order only if both share the same fixed-width layout.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getGrayColor() {
            return grayColor;
        }

        public void setGrayColor(String grayColor) {
            this.grayColor = grayColor;
        }

        public String getGrayNo() {
            return grayNo;
        }

        public void setGrayNo(String grayNo) {
            this.grayNo = grayNo;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * A separate string from colorPrintImageList; nothing here keeps it in step with the
         * list's first element.
         */
        public String getFirstColorPrintImage() {
            return firstColorPrintImage;
        }

        public void setFirstColorPrintImage(String firstColorPrintImage) {
            this.firstColorPrintImage = firstColorPrintImage;
        }

        public String getFactoryList() {
            return factoryList;
        }

        public void setFactoryList(String factoryList) {
            this.factoryList = factoryList;
        }

        public String getSupplierList() {
            return supplierList;
        }

        public void setSupplierList(String supplierList) {
            this.supplierList = supplierList;
        }

        /**
         * Returns the raw text; callers must parse it before using it as a loop bound.
         */
        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through the result
         * changes this bean's list.
         */
        public List<ColorPrintImageListBean> getColorPrintImageList() {
            return colorPrintImageList;
        }

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * also show here; passing null clears it.
         */
        public void setColorPrintImageList(List<ColorPrintImageListBean> colorPrintImageList) {
            this.colorPrintImageList = colorPrintImageList;
        }
    }
}
