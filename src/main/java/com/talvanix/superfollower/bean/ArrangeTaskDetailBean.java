/*
 * Holds the detail of one arrange order as a tree of plain mutable beans: an outer wrapper carries
 * a ResultBean, whose header fields describe the order and whose three lists (productList,
 * vatList, colorPrintList) all use the ProductListBean element type. Each product holds
 * print-colour entries, each of those holds stock entries, each stock entry holds shipment
 * entries, and each shipment entry holds a qualityList. Every scalar field is a String except the
 * shipment selection flag, so callers must parse numbers themselves. Apart from the toString
 * methods, which only format fields, no method validates, copies or derives anything: getters
 * return the stored references and setters replace them.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper whose only state is the result object. Unlike the nested product-level types,
 * it does not implement Serializable, and it defines no toString, so printing it gives Object's
 * default class-and-hash text rather than its contents.
 */
public class ArrangeTaskDetailBean {

    /**
     * Stays null until setResult is called, so code that goes straight to
     * getResult().getProductList() will throw a NullPointerException when no result has been
     * filled in.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Header of one arrange order. It holds order, warehouse, area, checker and timing fields,
     * plus three product lists that share the same element type, so one ProductListBean instance
     * could appear in more than one list. Like the outer wrapper, it is not Serializable and has
     * no toString.
     */
    public static class ResultBean {

        /**
         * This field is declared ahead of the other fields, and its setter sits near the end of
         * the class. Both are plain accessors, so where they appear in the class does not change
         * behaviour.
         */
        private List<ProductListBean> colorPrintList;

        /**
         * Returns the live list, not a copy: adding or removing elements through the returned
         * reference changes what this bean holds. If nothing was set, the result is null, not an
         * empty list.
         */
        public List<ProductListBean> getColorPrintList() {
            return colorPrintList;
        }

        /**
         * Identifier fields are kept as text. Nothing here checks that arrangeOrderId matches the
         * copies of that same id held on each ProductListBean in the lists below.
         */
        private String arrangeOrderId;
        private String companyId;
        private String orderNo;
        private String warehouseId;
        private String warehouseName;
        private String areaId;
        private String areaName;
        private String position;
        private String checkType;
        /**
         * Several ids and names are kept in single String fields. This class neither splits nor
         * joins them, and nothing keeps followerIds and followerNames in the same order or the
         * same length.
         */
        private String followerIds;
        private String followerNames;
        /**
         * The checker id and checker name are stored separately, and neither setter updates the
         * other.
         */
        private String checkUserId;
        private String checkUserName;
        private String operatorId;
        /**
         * Timestamps are kept as raw text with no parsing or format check, so comparing two of
         * them as strings only orders them correctly if the producer uses a sortable layout.
         */
        private String createTime;
        private String updateTime;
        /**
         * Status is free text. No constants or allowed values are defined in this class, so any
         * string, including null, is accepted.
         */
        private String status;
        private String remark;
        private String reviewTime;
        private String finishTime;
        private String backReason;
        /**
         * Quantities are Strings, so arithmetic needs parsing first. For example,
         * Double.parseDouble("12.5") gives 12.5, but parsing null or an empty string throws an
         * exception, so check the value before converting it.
         */
        private String inStockVolume;
        private String inWareHouseVolume;
        /**
         * Both fields are plain Strings with no logic attached; this class gives no meaning to any
         * particular value.
         */
        private String subtractOrNotChange;
        private String plusOrNotChange;
        /**
         * vatList has the same element type as productList, so code that handles one list can take
         * either.
         */
        private List<ProductListBean> productList;
        private List<ProductListBean> vatList;

        public String getArrangeOrderId() {
            return arrangeOrderId;
        }

        public void setArrangeOrderId(String arrangeOrderId) {
            this.arrangeOrderId = arrangeOrderId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCheckType() {
            return checkType;
        }

        public void setCheckType(String checkType) {
            this.checkType = checkType;
        }

        public String getFollowerIds() {
            return followerIds;
        }

        public void setFollowerIds(String followerIds) {
            this.followerIds = followerIds;
        }

        public String getFollowerNames() {
            return followerNames;
        }

        public void setFollowerNames(String followerNames) {
            this.followerNames = followerNames;
        }

        public String getCheckUserId() {
            return checkUserId;
        }

        public void setCheckUserId(String checkUserId) {
            this.checkUserId = checkUserId;
        }

        public String getCheckUserName() {
            return checkUserName;
        }

        public void setCheckUserName(String checkUserName) {
            this.checkUserName = checkUserName;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getBackReason() {
            return backReason;
        }

        public void setBackReason(String backReason) {
            this.backReason = backReason;
        }

        public String getInStockVolume() {
            return inStockVolume;
        }

        public void setInStockVolume(String inStockVolume) {
            this.inStockVolume = inStockVolume;
        }

        public String getInWareHouseVolume() {
            return inWareHouseVolume;
        }

        public void setInWareHouseVolume(String inWareHouseVolume) {
            this.inWareHouseVolume = inWareHouseVolume;
        }

        /**
         * Hands out the stored list itself, so changes made through it show up in this bean and in
         * every other holder of the same list.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Stores the caller's reference without copying it, so the caller's later changes to that
         * list are seen here. Passing null clears the field.
         */
        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public String getSubtractOrNotChange() {
            return subtractOrNotChange;
        }

        public void setSubtractOrNotChange(String subtractOrNotChange) {
            this.subtractOrNotChange = subtractOrNotChange;
        }

        public String getPlusOrNotChange() {
            return plusOrNotChange;
        }

        public void setPlusOrNotChange(String plusOrNotChange) {
            this.plusOrNotChange = plusOrNotChange;
        }

        public List<ProductListBean> getVatList() {
            return vatList;
        }

        public void setVatList(List<ProductListBean> vatList) {
            this.vatList = vatList;
        }

        /**
         * Setter for the list declared at the top of ResultBean. It stores the reference as given,
         * like the other list setters.
         */
        public void setColorPrintList(List<ProductListBean> colorPrintList) {
            this.colorPrintList = colorPrintList;
        }

        /**
         * One product line in an order. It implements Serializable, so Java serialization of an
         * instance also needs every value actually held in its list fields to be serializable.
         * Several fields (colorNo, printNo, addSoft, greyCloth, greyClothNo) also appear on each
         * PrintColorListBean, and nothing keeps the two levels in step.
         */
        public static class ProductListBean implements Serializable {

            /**
             * Per-colour breakdown of this product. Each entry carries its own typed
             * stockMoreList, unlike the untyped stockMoreList field on this class.
             */
            private List<PrintColorListBean> printColorList;
            private String arrangeStockId;
            private String arrangeOrderId;
            private String myStockId;
            private String companyId;
            private String sampleId;
            /**
             * Classification fields are free text; no enum or check limits their values.
             */
            private String materialType;
            private String level;
            private String productNo;
            private String productName;
            private String colorNo;
            private String backgroundColor;
            /**
             * These same fields are repeated in each print-colour entry. A setter here changes
             * only this product-level copy.
             */
            private String printNo;
            private String addSoft;
            private String greyCloth;
            private String greyClothNo;
            private String kind;
            private String clothKind;
            private String unit;
            private String images;
            private String warehouseId;
            private String warehouseName;
            private String areaId;
            private String areaName;
            /**
             * Width values are Strings. Nothing here requires minWidthInch to be less than or
             * equal to maxWidthInch, or either of them to be numeric.
             */
            private String width;
            private String widthRequirement;
            /**
             * grams and gram are separate fields with independent accessors; setting one leaves
             * the other unchanged.
             */
            private String grams;
            private String gram;
            private String maxWidthInch;
            private String minWidthInch;
            /**
             * The two show-type fields are stored as text and are not read by any method here.
             */
            private String gramsShowType;
            private String widthShowType;
            /**
             * Has accessors like the other fields, but toString does not print it.
             */
            private String position;//库位
            /**
             * Kept as a String, not a boolean, so callers have to interpret its text themselves.
             */
            private String tagGarmentFactory;//是否打成衣厂标签

            @Override
            public String toString() {
                // Builds the text by concatenation in declaration-like order. A null field prints
                // as 'null' inside quotes, so a null value and the literal string "null" look the
                // same. Both lists are printed through List.toString, which calls each element's
                // toString, so the output goes down through every nested level.
                return "ProductListBean{" +
                        "arrangeStockId='" + arrangeStockId + '\'' +
                        ", arrangeOrderId='" + arrangeOrderId + '\'' +
                        ", myStockId='" + myStockId + '\'' +
                        ", companyId='" + companyId + '\'' +
                        ", sampleId='" + sampleId + '\'' +
                        ", materialType='" + materialType + '\'' +
                        ", level='" + level + '\'' +
                        ", productNo='" + productNo + '\'' +
                        ", productName='" + productName + '\'' +
                        ", colorNo='" + colorNo + '\'' +
                        ", backgroundColor='" + backgroundColor + '\'' +
                        ", printNo='" + printNo + '\'' +
                        ", addSoft='" + addSoft + '\'' +
                        ", greyCloth='" + greyCloth + '\'' +
                        ", greyClothNo='" + greyClothNo + '\'' +
                        ", kind='" + kind + '\'' +
                        ", clothKind='" + clothKind + '\'' +
                        ", unit='" + unit + '\'' +
                        ", tagGarmentFactory='" + tagGarmentFactory + '\'' +
                        ", images='" + images + '\'' +
                        ", warehouseId='" + warehouseId + '\'' +
                        ", warehouseName='" + warehouseName + '\'' +
                        ", areaId='" + areaId + '\'' +
                        ", areaName='" + areaName + '\'' +
                        ", width='" + width + '\'' +
                        ", widthRequirement='" + widthRequirement + '\'' +
                        ", grams='" + grams + '\'' +
                        ", gram='" + gram + '\'' +
                        ", maxWidthInch='" + maxWidthInch + '\'' +
                        ", minWidthInch='" + minWidthInch + '\'' +
                        ", gramsShowType='" + gramsShowType + '\'' +
                        ", widthShowType='" + widthShowType + '\'' +
                        ", printColorList=" + printColorList +
                        ", stockMoreList=" + stockMoreList +
                        '}';
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getTagGarmentFactory() {
                return tagGarmentFactory;
            }

            public void setTagGarmentFactory(String tagGarmentFactory) {
                this.tagGarmentFactory = tagGarmentFactory;
            }

            /**
             * Declared as a wildcard list, unlike PrintColorListBean's typed list of the same
             * name. Elements come back as Object and must be cast before use.
             */
            private List<?> stockMoreList;//面料

            public String getArrangeStockId() {
                return arrangeStockId;
            }

            public void setArrangeStockId(String arrangeStockId) {
                this.arrangeStockId = arrangeStockId;
            }

            public String getArrangeOrderId() {
                return arrangeOrderId;
            }

            public void setArrangeOrderId(String arrangeOrderId) {
                this.arrangeOrderId = arrangeOrderId;
            }

            public String getMyStockId() {
                return myStockId;
            }

            public void setMyStockId(String myStockId) {
                this.myStockId = myStockId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getSampleId() {
                return sampleId;
            }

            public void setSampleId(String sampleId) {
                this.sampleId = sampleId;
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

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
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

            public String getClothKind() {
                return clothKind;
            }

            public void setClothKind(String clothKind) {
                this.clothKind = clothKind;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getWarehouseId() {
                return warehouseId;
            }

            public void setWarehouseId(String warehouseId) {
                this.warehouseId = warehouseId;
            }

            public String getWarehouseName() {
                return warehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                this.warehouseName = warehouseName;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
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
             * Returns the stored per-colour list directly; null if it was never set.
             */
            public List<PrintColorListBean> getPrintColorList() {
                return printColorList;
            }

            /**
             * Replaces the whole per-colour list reference; the elements are not copied.
             */
            public void setPrintColorList(List<PrintColorListBean> printColorList) {
                this.printColorList = printColorList;
            }

            /**
             * Because the type is List<?>, the Java compiler allows nothing but null to be added
             * through this reference, so callers that need to add elements must keep their own
             * typed reference.
             */
            public List<?> getStockMoreList() {
                return stockMoreList;
            }

            /**
             * Accepts a list of any element type, so a list whose elements are not
             * StockMoreListBean can be stored here without a compile error.
             */
            public void setStockMoreList(List<?> stockMoreList) {
                this.stockMoreList = stockMoreList;
            }

            /**
             * One colour or print variant of a product, with the stock entries that belong to it.
             * Its fields repeat product-level ones, and each instance holds its own values.
             */
            public static class PrintColorListBean implements Serializable {
                @Override
                public String toString() {
                    // Includes every field of this class. The stock list is printed through each
                    // StockMoreListBean's toString, which in turn prints its shipment list.
                    return "PrintColorListBean{" +
                            "colorNo='" + colorNo + '\'' +
                            ", backgroundColor='" + backgroundColor + '\'' +
                            ", printNo='" + printNo + '\'' +
                            ", addSoft='" + addSoft + '\'' +
                            ", greyCloth='" + greyCloth + '\'' +
                            ", greyClothNo='" + greyClothNo + '\'' +
                            ", stockMoreList=" + stockMoreList +
                            '}';
                }

                private String colorNo;
                private String backgroundColor;
                private String printNo;
                private String addSoft;
                private String greyCloth;
                private String greyClothNo;
                /**
                 * Typed counterpart of the product-level stockMoreList. Code that needs
                 * StockMoreListBean elements without casting should read this one.
                 */
                private List<StockMoreListBean> stockMoreList;//面料

                public String getColorNo() {
                    return colorNo;
                }

                public void setColorNo(String colorNo) {
                    this.colorNo = colorNo;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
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

                /**
                 * Returns the live list, so elements added through it belong to this colour entry.
                 */
                public List<StockMoreListBean> getStockMoreList() {
                    return stockMoreList;
                }

                /**
                 * Stores the given list as-is; null removes the stock entries for this colour.
                 */
                public void setStockMoreList(List<StockMoreListBean> stockMoreList) {
                    this.stockMoreList = stockMoreList;
                }

                /**
                 * One stock entry under a colour. It carries copies of the parent ids (myStockId,
                 * arrangeStockId) so it can be linked back to its product, but nothing checks that
                 * they match the enclosing ProductListBean.
                 */
                public static class StockMoreListBean implements Serializable {
                    @Override
                    public String toString() {
                        // Prints the quantity, id and shipment fields. sourceName, sourceId,
                        // technology, meterToKg and kgToMeter are not part of the output, so log
                        // lines made from it will not show them.
                        return "StockMoreListBean{" +
                                "arrangeStockMoreId='" + arrangeStockMoreId + '\'' +
                                ", companyId='" + companyId + '\'' +
                                ", myStockMoreId='" + myStockMoreId + '\'' +
                                ", myStockId='" + myStockId + '\'' +
                                ", arrangeStockId='" + arrangeStockId + '\'' +
                                ", vatNo='" + vatNo + '\'' +
                                ", volume='" + volume + '\'' +
                                ", kgMeter='" + kgMeter + '\'' +
                                ", unit='" + unit + '\'' +
                                ", position='" + position + '\'' +
                                ", arrangedKgMeter='" + arrangedKgMeter + '\'' +
                                ", arrangedVolume='" + arrangedVolume + '\'' +
                                ", billingGap='" + billingGap + '\'' +
                                ", batchKgMeter='" + batchKgMeter + '\'' +
                                ", batchVolume='" + batchVolume + '\'' +
                                ", seaShipmentList=" + seaShipmentList +
                                '}';
                    }

                    private String arrangeStockMoreId;
                    private String companyId;
                    private String myStockMoreId;
                    private String myStockId;
                    /**
                     * Parent link repeated on each stock entry and again on each shipment entry;
                     * every copy is set on its own.
                     */
                    private String arrangeStockId;
                    /**
                     * vatNo also appears on each SeaShipmentListBean, and the two are not tied
                     * together.
                     */
                    private String vatNo;
                    /**
                     * Amounts are text. Summing volumes across shipment entries means parsing each
                     * one, and a null or empty value throws an exception during parsing.
                     */
                    private String volume;
                    private String kgMeter;
                    private String unit;
                    private String position;
                    /**
                     * The arranged and batch amounts are kept as separate fields alongside volume
                     * and kgMeter; none of them is computed from the others here.
                     */
                    private String arrangedKgMeter;
                    private String arrangedVolume;
                    /**
                     * Stored as text with no numeric check or sign rule.
                     */
                    private String billingGap;
                    private String batchKgMeter;
                    private String batchVolume;
                    private String sourceName;//入库来源名称
                    private String sourceId;//入库来源ID
                    private String technology;//工艺
                    /**
                     * Both conversion flags are independent Strings, so both can be set at once;
                     * this class does not decide between them.
                     */
                    private String meterToKg;//强制库米转库公斤
                    private String kgToMeter;//强制库公斤转库米

                    /**
                     * Shipment entries for this stock entry. The list is null until set, and its
                     * elements are printed by toString.
                     */
                    private List<SeaShipmentListBean> seaShipmentList;

                    public String getTechnology() {
                        return technology;
                    }

                    public void setTechnology(String technology) {
                        this.technology = technology;
                    }

                    public String getSourceId() {
                        return sourceId;
                    }

                    public void setSourceId(String sourceId) {
                        this.sourceId = sourceId;
                    }

                    public String getSourceName() {
                        return sourceName;
                    }

                    public void setSourceName(String sourceName) {
                        this.sourceName = sourceName;
                    }

                    public String getBatchKgMeter() {
                        return batchKgMeter;
                    }

                    public void setBatchKgMeter(String batchKgMeter) {
                        this.batchKgMeter = batchKgMeter;
                    }

                    public String getBatchVolume() {
                        return batchVolume;
                    }

                    public void setBatchVolume(String batchVolume) {
                        this.batchVolume = batchVolume;
                    }

                    public String getArrangeStockMoreId() {
                        return arrangeStockMoreId;
                    }

                    public void setArrangeStockMoreId(String arrangeStockMoreId) {
                        this.arrangeStockMoreId = arrangeStockMoreId;
                    }

                    public String getCompanyId() {
                        return companyId;
                    }

                    public void setCompanyId(String companyId) {
                        this.companyId = companyId;
                    }

                    public String getMyStockMoreId() {
                        return myStockMoreId;
                    }

                    public void setMyStockMoreId(String myStockMoreId) {
                        this.myStockMoreId = myStockMoreId;
                    }

                    public String getMeterToKg() {
                        return meterToKg;
                    }

                    public void setMeterToKg(String meterToKg) {
                        this.meterToKg = meterToKg;
                    }

                    public String getKgToMeter() {
                        return kgToMeter;
                    }

                    public void setKgToMeter(String kgToMeter) {
                        this.kgToMeter = kgToMeter;
                    }

                    public String getMyStockId() {
                        return myStockId;
                    }

                    public void setMyStockId(String myStockId) {
                        this.myStockId = myStockId;
                    }

                    public String getArrangeStockId() {
                        return arrangeStockId;
                    }

                    public void setArrangeStockId(String arrangeStockId) {
                        this.arrangeStockId = arrangeStockId;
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

                    public String getPosition() {
                        return position;
                    }

                    public void setPosition(String position) {
                        this.position = position;
                    }

                    public String getArrangedKgMeter() {
                        return arrangedKgMeter;
                    }

                    public void setArrangedKgMeter(String arrangedKgMeter) {
                        this.arrangedKgMeter = arrangedKgMeter;
                    }

                    public String getArrangedVolume() {
                        return arrangedVolume;
                    }

                    public void setArrangedVolume(String arrangedVolume) {
                        this.arrangedVolume = arrangedVolume;
                    }

                    public String getBillingGap() {
                        return billingGap;
                    }

                    public void setBillingGap(String billingGap) {
                        this.billingGap = billingGap;
                    }

                    /**
                     * Returns the stored shipment list directly, so selection changes made on its
                     * elements are seen here.
                     */
                    public List<SeaShipmentListBean> getSeaShipmentList() {
                        return seaShipmentList;
                    }

                    /**
                     * Replaces the list reference; existing element objects are not copied or
                     * reset.
                     */
                    public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
                        this.seaShipmentList = seaShipmentList;
                    }

                    /**
                     * Finest-grained level of the tree: one shipment or roll record, holding
                     * per-record ids, counts, flags, a selection flag and its own qualityList.
                     */
                    public static class SeaShipmentListBean implements Serializable {
                        @Override
                        public String toString() {
                            // Prints ids, counts, flags, isSelect and the quality list.
                            // shippingGiftNumber, shipmentUnit, labelLogNo and paperTube are not
                            // included.
                            return "SeaShipmentListBean{" +
                                    "arrangeSeaShipmentId='" + arrangeSeaShipmentId + '\'' +
                                    ", myStockSeaShipmentId='" + myStockSeaShipmentId + '\'' +
                                    ", arrangeStockId='" + arrangeStockId + '\'' +
                                    ", arrangeStockMoreId='" + arrangeStockMoreId + '\'' +
                                    ", seaBatchNo='" + seaBatchNo + '\'' +
                                    ", volumeNo='" + volumeNo + '\'' +
                                    ", kgMeter='" + kgMeter + '\'' +
                                    ", giftNumber='" + giftNumber + '\'' +
                                    ", unit='" + unit + '\'' +
                                    ", uniqueNo='" + uniqueNo + '\'' +
                                    ", whetherInStock='" + whetherInStock + '\'' +
                                    ", scanManuallyAdd='" + scanManuallyAdd + '\'' +
                                    ", vatNo='" + vatNo + '\'' +
                                    ", isSelect=" + isSelect +
                                    ", qualityList=" + qualityList +
                                    '}';
                        }

                        /**
                         * Kept alongside giftNumber and unit as separate fields; setting one pair
                         * leaves the other pair unchanged.
                         */
                        private String shippingGiftNumber;
                        private String shipmentUnit;

                        public String getShippingGiftNumber() {
                            return shippingGiftNumber;
                        }

                        public void setShippingGiftNumber(String shippingGiftNumber) {
                            this.shippingGiftNumber = shippingGiftNumber;
                        }

                        public String getShipmentUnit() {
                            return shipmentUnit;
                        }

                        public void setShipmentUnit(String shipmentUnit) {
                            this.shipmentUnit = shipmentUnit;
                        }

                        private String labelLogNo;//标签打印日志ID
                        private String paperTube;//管芯
                        /**
                         * Holds QualityBean elements. This class only stores and returns the
                         * reference, and toString prints it through List.toString.
                         */
                        private List<QualityBean> qualityList;

                        public String getLabelLogNo() {
                            return labelLogNo;
                        }

                        public void setLabelLogNo(String labelLogNo) {
                            this.labelLogNo = labelLogNo;
                        }

                        public String getPaperTube() {
                            return paperTube;
                        }

                        public void setPaperTube(String paperTube) {
                            this.paperTube = paperTube;
                        }

                        public List<QualityBean> getQualityList() {
                            return qualityList;
                        }

                        public void setQualityList(List<QualityBean> qualityList) {
                            this.qualityList = qualityList;
                        }

                        private String giftNumber;//匹数
                        /**
                         * The only non-String scalar in the tree. It starts as false for every new
                         * instance and changes only through setSelect.
                         */
                        private boolean isSelect = false;

                        public String getGiftNumber() {
                            return giftNumber;
                        }

                        public void setGiftNumber(String giftNumber) {
                            this.giftNumber = giftNumber;
                        }

                        /**
                         * Under the JavaBeans naming rule for boolean getters, this accessor pair
                         * exposes a property named select, not isSelect.
                         */
                        public boolean isSelect() {
                            return isSelect;
                        }

                        /**
                         * The parameter name differs from the field, so the assignment needs no
                         * this qualifier.
                         */
                        public void setSelect(boolean select) {
                            isSelect = select;
                        }

                        private String arrangeSeaShipmentId;
                        private String myStockSeaShipmentId;
                        /**
                         * These ids repeat the enclosing stock entry's links; nothing here keeps
                         * them equal to the parent's values.
                         */
                        private String arrangeStockId;
                        private String arrangeStockMoreId;
                        private String seaBatchNo;//批次号
                        private String volumeNo;//布号
                        private String kgMeter;
                        private String unit;
                        /**
                         * Kept as text; nothing in this class enforces uniqueness across entries.
                         */
                        private String uniqueNo;
                        /**
                         * Both flags are Strings rather than booleans, so callers have to compare
                         * the text themselves.
                         */
                        private String whetherInStock;
                        private String scanManuallyAdd;
                        /**
                         * Repeats the vatNo field of the enclosing StockMoreListBean, and each
                         * copy is set separately.
                         */
                        private String vatNo;

                        public String getArrangeSeaShipmentId() {
                            return arrangeSeaShipmentId;
                        }

                        public void setArrangeSeaShipmentId(String arrangeSeaShipmentId) {
                            this.arrangeSeaShipmentId = arrangeSeaShipmentId;
                        }

                        public String getMyStockSeaShipmentId() {
                            return myStockSeaShipmentId;
                        }

                        public void setMyStockSeaShipmentId(String myStockSeaShipmentId) {
                            this.myStockSeaShipmentId = myStockSeaShipmentId;
                        }

                        public String getArrangeStockId() {
                            return arrangeStockId;
                        }

                        public void setArrangeStockId(String arrangeStockId) {
                            this.arrangeStockId = arrangeStockId;
                        }

                        public String getArrangeStockMoreId() {
                            return arrangeStockMoreId;
                        }

                        public void setArrangeStockMoreId(String arrangeStockMoreId) {
                            this.arrangeStockMoreId = arrangeStockMoreId;
                        }

                        public String getSeaBatchNo() {
                            return seaBatchNo;
                        }

                        public void setSeaBatchNo(String seaBatchNo) {
                            this.seaBatchNo = seaBatchNo;
                        }

                        public String getVolumeNo() {
                            return volumeNo;
                        }

                        public void setVolumeNo(String volumeNo) {
                            this.volumeNo = volumeNo;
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

                        public String getUniqueNo() {
                            return uniqueNo;
                        }

                        public void setUniqueNo(String uniqueNo) {
                            this.uniqueNo = uniqueNo;
                        }

                        public String getWhetherInStock() {
                            return whetherInStock;
                        }

                        public void setWhetherInStock(String whetherInStock) {
                            this.whetherInStock = whetherInStock;
                        }

                        public String getScanManuallyAdd() {
                            return scanManuallyAdd;
                        }

                        public void setScanManuallyAdd(String scanManuallyAdd) {
                            this.scanManuallyAdd = scanManuallyAdd;
                        }

                        public String getVatNo() {
                            return vatNo;
                        }

                        public void setVatNo(String vatNo) {
                            this.vatNo = vatNo;
                        }
                    }
                }
            }
        }
    }
}
