/*
 * Holds one record as plain mutable data in three levels: the outer object keeps a ResultBean and
 * two image strings, and ResultBean keeps a ContentBean. No method computes anything. Each getter
 * returns the stored reference and each setter overwrites it without checks, so null is accepted
 * at every level. None of the three classes declares a constructor, so each gets the implicit
 * public no-argument one, and none overrides equals or hashCode, so two instances with identical
 * fields are still unequal. Code reaches ContentBean data only through getResult().getContent(),
 * and either link may be null.
 */
package com.talvanix.superfollower.bean;

/**
 * @Description :   --对应diy码（给你布查验->包装）
 */
public class InspectionPackageBean {


    /**
     * Null until setResult is called. Callers that chain into the nested bean must test it first,
     * because getResult().getNo() on a fresh instance throws NullPointerException.
     */
    private ResultBean result;
    /**
     * Both image fields are held as raw text. Nothing here checks their form or fetches what they
     * point to.
     */
    private String trackimageurl;
    private String thumbnailimage;

    /**
     * Returns the same ResultBean the caller set, not a copy. A change made through the returned
     * object is seen by every other holder of this outer bean.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole nested result. Passing null clears it, and any ContentBean reached
     * through the old result is no longer reachable from here.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The getter keeps the field's all-lowercase spelling. Under JavaBeans introspection
     * getTrackimageurl maps to a property named trackimageurl, so the field and its accessors have
     * to be renamed together or not at all.
     */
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
     * Static nested, so an instance keeps no reference to an outer InspectionPackageBean and can
     * be built alone with new InspectionPackageBean.ResultBean(). MakeSureGaoBean also has a
     * nested class named ResultBean, so the outer class name is needed to pick the right one.
     */
    public static class ResultBean {

        /**
         * Every field in this class is a String except createTime, which is a long, and content,
         * which is a ContentBean. No value is parsed, trimmed or range-checked on the way in or
         * out.
         */
        private String no;
        private String name;
        private String title;
        private String material;
        private String level;
        private String volume;
        private String kgMeter;
        private String unit;
        /**
         * Both price fields are text. Any sum or comparison has to parse them, and that code must
         * handle text that does not parse.
         */
        private String zaPrice;
        private String discountPrice;
        /**
         * vatNumber and vatNo, declared further down, are two separate fields with their own
         * accessors. Setting one leaves the other unchanged.
         */
        private String vatNumber;
        private String colorPrintNo;
        private String colorNo;
        private String printNo;
        private String backgroundColor;
        /**
         * These single width and grams values sit beside the numbered width1 to width3 and grams1
         * to grams3 in ContentBean. Nothing copies or syncs values between the two levels.
         */
        private String width;
        private String grams;
        private String widthRequire;
        private String images;
        private String remark;
        /**
         * A primitive long, so a record that never had it set reads 0 here rather than null. A
         * check for "no creation time" has to test for 0.
         */
        private long createTime;
        /**
         * Unlike createTime, this is a String, so an unset value reads null. The two time fields
         * cannot be compared without converting one of them first.
         */
        private String updateTime;
        private String operatorId;
        private String operatorName;
        private String technologyType;
        private String techId;
        private String processId;
        /**
         * Held apart from vatNumber and from ContentBean's vatNo1 to vatNo3. Each of these is read
         * and written only through its own accessor.
         */
        private String vatNo;

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getTechId() {
            return techId;
        }

        public void setTechId(String techId) {
            this.techId = techId;
        }

        /**
         * Declared after some of the methods, which Java allows because field order within a class
         * does not affect access. Null until setContent is called.
         */
        private ContentBean content;
        /**
         * A single String, not a collection. Any splitting into entries is left to the caller.
         */
        private String cardList;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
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

        public String getZaPrice() {
            return zaPrice;
        }

        public void setZaPrice(String zaPrice) {
            this.zaPrice = zaPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(String colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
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

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getWidthRequire() {
            return widthRequire;
        }

        public void setWidthRequire(String widthRequire) {
            this.widthRequire = widthRequire;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns 0 when the value was never set. See the field for why callers should test for 0.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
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

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        /**
         * May return null. getContent().getGram1() must be guarded, because a missing content
         * object throws rather than yielding null.
         */
        public ContentBean getContent() {
            return content;
        }

        /**
         * Replaces the reference. The previous ContentBean is not changed or copied.
         */
        public void setContent(ContentBean content) {
            this.content = content;
        }

        /**
         * Hands back the stored text as is, with no splitting or parsing.
         */
        public String getCardList() {
            return cardList;
        }

        public void setCardList(String cardList) {
            this.cardList = cardList;
        }

        /**
         * Also static nested, so it can be created without a ResultBean instance. Every field here
         * is a String, and each field has its own getter and setter with no cross-field logic.
         */
        public static class ContentBean {

            /**
             * gram1 to gram3 are separate fields from grams1 to grams3 declared further down.
             * Setting gram1 leaves grams1 unchanged, so picking the wrong accessor reads a
             * different value.
             */
            private String gram1;
            private String processContentId;
            /**
             * The numbered min and max width fields are stored apart. Nothing checks that a
             * minWidthInch value is at or below its matching maxWidthInch, or that either holds a
             * number.
             */
            private String maxWidthInch1;
            /**
             * An independent copy alongside ResultBean's processId. Setting one leaves the other
             * as it was.
             */
            private String processId;
            private String productName;
            private String minWidthInch1;
            private String minWidthInch2;
            private String minWidthInch3;

            /**
             * remark, images, unit and colorPrintNo also exist on ResultBean. Both copies are kept
             * apart, so readers must choose which level they mean.
             */
            private String remark;
            /**
             * The fields ending in Stop are single Strings with no numbered variants. Nothing here
             * ties a Stop field to the numbered fields of the same family.
             */
            private String otherColorStop;
            private String colorStop;
            private String widthStop;
            private String colorPrintNo;
            private String unit;
            private String addSoftStop;
            private String images;
            private String levelStop;

            /**
             * The show-type fields follow the same 1-to-3 numbering as gram and maxWidthInch. Each
             * is set and read alone.
             */
            private String gramsShowType1;
            /**
             * Declared in the order 3, 2, 1. Declaration order has no effect on behaviour or on
             * the accessors.
             */
            private String vatNo3;
            private String vatNo2;
            private String widthShowType1;
            private String vatNo1;
            private String gram2;
            private String maxWidthInch2;
            private String gramsShowType2;
            private String widthShowType2;
            private String gram3;
            private String maxWidthInch3;
            private String gramsShowType3;
            private String widthShowType3;


            /**
             * Three numbered slots, and kgMeterStop below is separate from all three.
             */
            private String kgMeter1;
            private String kgMeter2;
            private String kgMeter3;

            /**
             * Distinct from gram1 to gram3 above. See that field for the difference.
             */
            private String grams1;
            private String grams2;
            private String grams3;
            private String kgMeterStop;
            private String gramsStop;

            /**
             * volume1 to volume3 and volumeStop form one family of four independent fields.
             */
            private String volume1;
            private String volume2;
            private String volume3;
            private String volumeStop;

            /**
             * width1 to width3 are separate from widthRequire1 to widthRequire3 declared just
             * after them, and from ResultBean's width and widthRequire.
             */
            private String width1;
            private String width2;
            private String width3;
            private String widthRequire1;
            private String widthRequire2;
            private String widthRequire3;

            /**
             * vatQuantityStop has its own getter and setter and is not derived from the three
             * numbered values.
             */
            private String vatQuantity1;
            private String vatQuantity2;
            private String vatQuantity3;
            private String vatQuantityStop;



            /**
             * Returns gram1, not grams1. The similar names read different fields.
             */
            public String getGram1() {
                return gram1;
            }

            public void setGram1(String gram1) {
                this.gram1 = gram1;
            }


            /**
             * No check against the matching minWidthInch1 value.
             */
            public String getMaxWidthInch1() {
                return maxWidthInch1;
            }

            public void setMaxWidthInch1(String maxWidthInch1) {
                this.maxWidthInch1 = maxWidthInch1;
            }

            public String getMinWidthInch1() {
                return minWidthInch1;
            }

            public void setMinWidthInch1(String minWidthInch1) {
                this.minWidthInch1 = minWidthInch1;
            }


            /**
             * The value is returned as stored. Nothing here reads or applies it.
             */
            public String getGramsShowType1() {
                return gramsShowType1;
            }

            public void setGramsShowType1(String gramsShowType1) {
                this.gramsShowType1 = gramsShowType1;
            }

            /**
             * Reads the third numbered vat field. It is unrelated to ResultBean's getVatNo.
             */
            public String getVatNo3() {
                return vatNo3;
            }

            public void setVatNo3(String vatNo3) {
                this.vatNo3 = vatNo3;
            }

            public String getVatNo2() {
                return vatNo2;
            }

            public void setVatNo2(String vatNo2) {
                this.vatNo2 = vatNo2;
            }


            public String getWidthShowType1() {
                return widthShowType1;
            }

            public void setWidthShowType1(String widthShowType1) {
                this.widthShowType1 = widthShowType1;
            }

            public String getVatNo1() {
                return vatNo1;
            }

            public void setVatNo1(String vatNo1) {
                this.vatNo1 = vatNo1;
            }

            /**
             * Reads gram2, which stays unchanged by setGrams2.
             */
            public String getGram2() {
                return gram2;
            }

            public void setGram2(String gram2) {
                this.gram2 = gram2;
            }

            public String getMaxWidthInch2() {
                return maxWidthInch2;
            }

            public void setMaxWidthInch2(String maxWidthInch2) {
                this.maxWidthInch2 = maxWidthInch2;
            }

            public String getMinWidthInch2() {
                return minWidthInch2;
            }

            public void setMinWidthInch2(String minWidthInch2) {
                this.minWidthInch2 = minWidthInch2;
            }

            public String getGramsShowType2() {
                return gramsShowType2;
            }

            public void setGramsShowType2(String gramsShowType2) {
                this.gramsShowType2 = gramsShowType2;
            }

            public String getWidthShowType2() {
                return widthShowType2;
            }

            public void setWidthShowType2(String widthShowType2) {
                this.widthShowType2 = widthShowType2;
            }

            public String getGram3() {
                return gram3;
            }

            public void setGram3(String gram3) {
                this.gram3 = gram3;
            }

            public String getMaxWidthInch3() {
                return maxWidthInch3;
            }

            public void setMaxWidthInch3(String maxWidthInch3) {
                this.maxWidthInch3 = maxWidthInch3;
            }

            public String getMinWidthInch3() {
                return minWidthInch3;
            }

            public void setMinWidthInch3(String minWidthInch3) {
                this.minWidthInch3 = minWidthInch3;
            }

            public String getGramsShowType3() {
                return gramsShowType3;
            }

            public void setGramsShowType3(String gramsShowType3) {
                this.gramsShowType3 = gramsShowType3;
            }



            public String getWidthShowType3() {
                return widthShowType3;
            }

            public void setWidthShowType3(String widthShowType3) {
                this.widthShowType3 = widthShowType3;
            }





            /**
             * This unit belongs to ContentBean. ResultBean.getUnit reads a different field.
             */
            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getProcessContentId() {
                return processContentId;
            }

            public void setProcessContentId(String processContentId) {
                this.processContentId = processContentId;
            }


            /**
             * Returns the ContentBean copy. ResultBean.getProcessId may hold a different value.
             */
            public String getProcessId() {
                return processId;
            }

            public void setProcessId(String processId) {
                this.processId = processId;
            }


            /**
             * Reads this level's color print number, separate from ResultBean's field of the same
             * name.
             */
            public String getColorPrintNo() {
                return colorPrintNo;
            }

            public void setColorPrintNo(String colorPrintNo) {
                this.colorPrintNo = colorPrintNo;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            /**
             * First of three numbered volume slots, returned as stored text.
             */
            public String getVolume1() {
                return volume1;
            }

            public void setVolume1(String volume1) {
                this.volume1 = volume1;
            }


            public String getVatQuantity1() {
                return vatQuantity1;
            }

            public void setVatQuantity1(String vatQuantity1) {
                this.vatQuantity1 = vatQuantity1;
            }

            public String getKgMeter1() {
                return kgMeter1;
            }

            public void setKgMeter1(String kgMeter1) {
                this.kgMeter1 = kgMeter1;
            }

            public String getWidth1() {
                return width1;
            }

            public void setWidth1(String width1) {
                this.width1 = width1;
            }

            public String getWidthRequire1() {
                return widthRequire1;
            }

            public void setWidthRequire1(String widthRequire1) {
                this.widthRequire1 = widthRequire1;
            }

            /**
             * Reads grams1, not gram1. Swapping the two returns a different field.
             */
            public String getGrams1() {
                return grams1;
            }

            public void setGrams1(String grams1) {
                this.grams1 = grams1;
            }

            public String getVolume2() {
                return volume2;
            }

            public void setVolume2(String volume2) {
                this.volume2 = volume2;
            }


            public String getVatQuantity2() {
                return vatQuantity2;
            }

            public void setVatQuantity2(String vatQuantity2) {
                this.vatQuantity2 = vatQuantity2;
            }

            public String getKgMeter2() {
                return kgMeter2;
            }

            public void setKgMeter2(String kgMeter2) {
                this.kgMeter2 = kgMeter2;
            }

            public String getWidth2() {
                return width2;
            }

            public void setWidth2(String width2) {
                this.width2 = width2;
            }

            public String getWidthRequire2() {
                return widthRequire2;
            }

            public void setWidthRequire2(String widthRequire2) {
                this.widthRequire2 = widthRequire2;
            }

            public String getGrams2() {
                return grams2;
            }

            public void setGrams2(String grams2) {
                this.grams2 = grams2;
            }

            public String getVolume3() {
                return volume3;
            }

            public void setVolume3(String volume3) {
                this.volume3 = volume3;
            }

            public String getVatQuantity3() {
                return vatQuantity3;
            }

            public void setVatQuantity3(String vatQuantity3) {
                this.vatQuantity3 = vatQuantity3;
            }

            public String getKgMeter3() {
                return kgMeter3;
            }

            public void setKgMeter3(String kgMeter3) {
                this.kgMeter3 = kgMeter3;
            }

            public String getWidth3() {
                return width3;
            }

            public void setWidth3(String width3) {
                this.width3 = width3;
            }

            public String getWidthRequire3() {
                return widthRequire3;
            }

            public void setWidthRequire3(String widthRequire3) {
                this.widthRequire3 = widthRequire3;
            }

            public String getGrams3() {
                return grams3;
            }

            public void setGrams3(String grams3) {
                this.grams3 = grams3;
            }


            /**
             * Returns the single Stop value for the vat quantity family.
             */
            public String getVatQuantityStop() {
                return vatQuantityStop;
            }

            public void setVatQuantityStop(String vatQuantityStop) {
                this.vatQuantityStop = vatQuantityStop;
            }

            /**
             * ContentBean has no level1 to level3 fields, so this Stop field stands alone in this
             * class.
             */
            public String getLevelStop() {
                return levelStop;
            }

            public void setLevelStop(String levelStop) {
                this.levelStop = levelStop;
            }

            /**
             * No addSoft field exists in this class. Only this Stop variant is kept here.
             */
            public String getAddSoftStop() {
                return addSoftStop;
            }

            public void setAddSoftStop(String addSoftStop) {
                this.addSoftStop = addSoftStop;
            }

            public String getColorStop() {
                return colorStop;
            }

            public void setColorStop(String colorStop) {
                this.colorStop = colorStop;
            }

            public String getOtherColorStop() {
                return otherColorStop;
            }

            public void setOtherColorStop(String otherColorStop) {
                this.otherColorStop = otherColorStop;
            }


            public String getVolumeStop() {
                return volumeStop;
            }

            public void setVolumeStop(String volumeStop) {
                this.volumeStop = volumeStop;
            }

            public String getKgMeterStop() {
                return kgMeterStop;
            }

            public void setKgMeterStop(String kgMeterStop) {
                this.kgMeterStop = kgMeterStop;
            }

            public String getWidthStop() {
                return widthStop;
            }

            public void setWidthStop(String widthStop) {
                this.widthStop = widthStop;
            }

            public String getGramsStop() {
                return gramsStop;
            }

            public void setGramsStop(String gramsStop) {
                this.gramsStop = gramsStop;
            }

            /**
             * Stored text, separate from ResultBean's images.
             */
            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            /**
             * Separate from ResultBean's remark. Setting one leaves the other unchanged.
             */
            public String getRemark() {
                return remark;
            }

            /**
             * Overwrites without checks, and null clears the value.
             */
            public void setRemark(String remark) {
                this.remark = remark;
            }

        }
    }
}
