/*
 * Holds a paged response of sample records as plain mutable objects. The outer bean carries two
 * image strings and a ResultBean. The ResultBean carries a page count and a list of SampleListBean
 * entries, and each entry may carry a list of SampleImageDTO colour and print images. No method
 * validates or converts anything: every getter returns its field as stored and every setter
 * overwrites it, so a field is null, or 0 for the one int count, until it is set. Numeric-looking
 * values such as page count, price, width and grams are all kept as text, and only the two
 * innermost types implement Serializable.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper that does not implement Serializable, and neither does ResultBean, so with
 * Java serialization only a SampleListBean and its images can be written on their own, not this
 * whole response.
 */
public class SampleRoomBean {
    /**
     * Both image strings sit at the top level and are set and read independently of the samples
     * inside result.
     */
    private String trackimageurl;
    private String thumbnailimage;
    /**
     * Null until setResult is called, and the sample list inside is also null until set, so a
     * caller reading getResult().getSampleList() has to check both levels.
     */
    private ResultBean result;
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
     * Static nested, so it can be created without a SampleRoomBean instance, unlike SampleImageDTO
     * further down.
     */
    public static class ResultBean {
        /**
         * Page count held as text, for example "3" rather than 3, so a caller comparing it with a
         * page index has to parse it and deal with null or non-numeric values itself.
         */
        private String totalPage;
        private List<SampleListBean> sampleList;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing items through
         * the result changes this bean.
         */
        public List<SampleListBean> getSampleList() {
            return sampleList;
        }

        public void setSampleList(List<SampleListBean> sampleList) {
            this.sampleList = sampleList;
        }

        /**
         * One sample record, static nested and Serializable. Its image list holds inner instances
         * that keep a hidden reference to their owning SampleListBean; that reference is an
         * ordinary field and this class is Serializable, so serializing an image also writes the
         * owning bean.
         */
        public static class SampleListBean implements Serializable {
            private String sampleId;
            private String companyId;
            private String operatingUserId;
            private String productName;
            private String productNo;
            private String ingredient;
            private String specification;
            private String width;
            private String widthRequirement;
            private String grams;
            private String classification;
            /**
             * Kept as a string rather than a boolean, so the values it can take are whatever the
             * data source sends, and nothing in this class interprets them.
             */
            private String whetherIncludeTax;
            private String unit;
            private String clothKind;

            /**
             * Builds a one-line dump where each listed field appears as name='value'. String
             * concatenation turns a null field into the text null, so an unset sampleId shows as
             * sampleId='null'. colorPrintImageList is written unquoted through the list's own
             * toString, which for an ArrayList gives [SampleImageDTO{...}, ...], or null when
             * unset. gram, sampleType, whetherComplete, imageCount, maxWidthInch, minWidthInch,
             * gramsShowType, widthShowType and whetherArrange are not printed, so a field only
             * shows up here if it is added to this chain by hand.
             */
            @Override
            public String toString() {
                return "SampleListBean{" +
                        "sampleId='" + sampleId + '\'' +
                        ", companyId='" + companyId + '\'' +
                        ", operatingUserId='" + operatingUserId + '\'' +
                        ", productName='" + productName + '\'' +
                        ", productNo='" + productNo + '\'' +
                        ", ingredient='" + ingredient + '\'' +
                        ", specification='" + specification + '\'' +
                        ", width='" + width + '\'' +
                        ", widthRequirement='" + widthRequirement + '\'' +
                        ", grams='" + grams + '\'' +
                        ", classification='" + classification + '\'' +
                        ", whetherIncludeTax='" + whetherIncludeTax + '\'' +
                        ", unit='" + unit + '\'' +
                        ", clothKind='" + clothKind + '\'' +
                        ", price='" + price + '\'' +
                        ", overtRemark='" + overtRemark + '\'' +
                        ", shrinkage='" + shrinkage + '\'' +
                        ", technology='" + technology + '\'' +
                        ", gauzeDensity='" + gauzeDensity + '\'' +
                        ", needleInches='" + needleInches + '\'' +
                        ", yarnSticks='" + yarnSticks + '\'' +
                        ", twist='" + twist + '\'' +
                        ", hideRemark='" + hideRemark + '\'' +
                        ", internalImage='" + internalImage + '\'' +
                        ", kind='" + kind + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", colorNo='" + colorNo + '\'' +
                        ", printNo='" + printNo + '\'' +
                        ", backgroundColor='" + backgroundColor + '\'' +
                        ", grayColor='" + grayColor + '\'' +
                        ", grayNo='" + grayNo + '\'' +
                        ", addSoft='" + addSoft + '\'' +
                        ", materialType='" + materialType + '\'' +
                        ", level='" + level + '\'' +
                        ", firstColorPrintImage='" + firstColorPrintImage + '\'' +
                        ", colorPrintImageList=" + colorPrintImageList +
                        ", factoryList='" + factoryList + '\'' +
                        ", supplierList='" + supplierList + '\'' +
                        '}';
            }

            /**
             * Price kept as text with no currency or number format enforced here;
             * whetherIncludeTax and unit are separate fields that this class never combines with
             * it.
             */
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
            private String createTime;
            private String colorNo;
            private String printNo;
            private String backgroundColor;
            private String grayColor;
            private String grayNo;
            private String addSoft;
            private String materialType;
            private String level;
            /**
             * A single image string held apart from colorPrintImageList; no code here keeps it in
             * step with the first element of that list.
             */
            private String firstColorPrintImage;
            /**
             * Both are single Strings despite their names, so any list structure inside them is
             * left for callers to split, and toString quotes them like any other string.
             */
            private String factoryList;
            private String supplierList;

            /**
             * gram is a separate field from grams. getGram and setGram never read or write grams,
             * so a value set through one name is not visible through the other.
             */
            public String getGram() {
                return gram;
            }

            public void setGram(String gram) {
                this.gram = gram;
            }

            private String gram;



            /**
             * Elements are SampleImageDTO inner instances. The list is null until set and is
             * handed out by reference by its getter.
             */
            private List<SampleImageDTO> colorPrintImageList;

            public String getSampleType() {
                return sampleType;
            }

            public String getWhetherComplete() {
                return whetherComplete;
            }

            public void setWhetherComplete(String whetherComplete) {
                this.whetherComplete = whetherComplete;
            }

            public void setSampleType(String sampleType) {
                this.sampleType = sampleType;
            }

            /**
             * Like whetherIncludeTax and whetherArrange, a String flag that this class only stores
             * and returns, never tests.
             */
            private String whetherComplete;


            private String sampleType;

            /**
             * The only primitive field, so it defaults to 0 instead of null and an unset count
             * cannot be told apart from a real zero. Nothing here ties it to the size of
             * colorPrintImageList.
             */
            private int imageCount;

            public int getImageCount() {
                return imageCount;
            }

            public void setImageCount(int imageCount) {
                this.imageCount = imageCount;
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

            /**
             * Inch width bounds held as text alongside width and widthRequirement; no code here
             * checks that the max is not below the min, or that either parses as a number.
             */
            private String maxWidthInch;
            private String minWidthInch;
            /**
             * Display-mode values for grams and width, stored as text and never read by any logic
             * in this class.
             */
            private String gramsShowType;
            private String widthShowType;


            public String getGramsShowType() {
                return gramsShowType;
            }

            public void setGramsShowType(String gramsShowType) {
                this.gramsShowType = gramsShowType;
            }

            public String getWidthShowType() {
                return widthShowType;
            }

            public String getWhetherArrange() {
                return whetherArrange;
            }

            public void setWhetherArrange(String whetherArrange) {
                this.whetherArrange = whetherArrange;
            }

            public void setWidthShowType(String widthShowType) {
                this.widthShowType = widthShowType;
            }

            private String whetherArrange;

            public String getSampleId() {
                return sampleId;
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

            public String getFirstColorPrintImage() {
                return firstColorPrintImage;
            }

            public void setFirstColorPrintImage(String firstColorPrintImage) {
                this.firstColorPrintImage = firstColorPrintImage;
            }

            /**
             * Returns the live list, so changes made through it alter this sample and also what
             * toString prints for it.
             */
            public List<SampleImageDTO> getColorPrintImageList() {
                return colorPrintImageList;
            }

            public void setColorPrintImageList(List<SampleImageDTO> colorPrintImageList) {
                this.colorPrintImageList = colorPrintImageList;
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
             * Non-static inner class, so every instance is bound to an enclosing SampleListBean
             * and outside code has to create it as bean.new SampleImageDTO(). Reflection asking
             * for a constructor with no parameters will not find one, because the constructor
             * implicitly takes the enclosing bean as its argument.
             */
            public class SampleImageDTO implements Serializable {
                /**
                 * Empty body, so all seven fields start as null.
                 */
                public SampleImageDTO() {

                }

                /**
                 * colorNo, printNo, backgroundColor, grayColor, grayNo and addSoft share names
                 * with fields of the enclosing SampleListBean. Inside this class those names
                 * resolve to the image's own fields, so these accessors never read or change the
                 * enclosing sample's values.
                 */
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

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                private String colorNo;

                /**
                 * Writes all seven fields as name='value', with null fields shown as 'null'. It
                 * does not touch the enclosing SampleListBean, so the outer toString printing its
                 * image list does not loop back into itself.
                 */
                @Override
                public String toString() {
                    return "SampleImageDTO{" +
                            "colorNo='" + colorNo + '\'' +
                            ", printNo='" + printNo + '\'' +
                            ", backgroundColor='" + backgroundColor + '\'' +
                            ", grayColor='" + grayColor + '\'' +
                            ", grayNo='" + grayNo + '\'' +
                            ", addSoft='" + addSoft + '\'' +
                            ", image='" + image + '\'' +
                            '}';
                }

                private String printNo;
                private String backgroundColor;
                private String grayColor;
                private String grayNo;
                private String addSoft;
                /**
                 * Image reference kept as a plain string; nothing in this class checks its form or
                 * that it is set.
                 */
                private String image;
            }
        }
    }
}
