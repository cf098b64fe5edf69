/*
 * Holds a three-level tree of text data: an outer wrapper with a list of rows, where each row
 * carries many single-value fields and an optional list of nested sub-rows. Every member is a
 * private field with a plain getter and setter. No method computes, converts or checks anything,
 * so each value comes back exactly as it was set, and an unset field reads as null. Both nested
 * classes are static, so rows and sub-rows can be created and filled without an enclosing
 * instance. A caller reads a filled wrapper through getResult, then each row's accessors, then
 * each row's getSeaShipmentList.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * Outer wrapper with a single field, so its only state is the row list and whatever the rows hold.
 */
public class MineFactoryGreyDetailListBean {

    /**
     * Starts as null, not as an empty list. Code that reads getResult has to test for null before
     * iterating, and an empty list is a separate case that means zero rows.
     */
    private List<ResultBean> result;


    /**
     * Returns the stored list object itself, not a copy. Adding to, removing from or sorting the
     * returned list changes what this bean holds.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's reference unchanged and accepts null or an empty list. Later changes the
     * caller makes to that same list stay visible through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }


    /**
     * One row. Because the class is static, new MineFactoryGreyDetailListBean.ResultBean() works
     * without an outer instance. A row holds no reference back to the wrapper that lists it, so
     * one row object can sit in several lists, and an edit made through one list shows in the
     * others.
     */
    public static class ResultBean {

        /**
         * A plain String with no uniqueness rule. Two rows with equal id values are both kept, and
         * nothing here merges or rejects them.
         */
        private String id;

        /**
         * Stored as raw text with no date type and no format check. Sorting or comparing rows by
         * this value needs parsing first, and null or blank text passes through untouched.
         */
        private String wareDate;
        /**
         * Separate from the grams field further down. Setting one never changes the other, so a
         * reader has to pick the one that was actually filled.
         */
        private String gram;
        /**
         * The maximum and minimum width values are independent strings, and nothing checks that
         * the minimum is not above the maximum. Compared as text they sort lexically, so "9" comes
         * after "10". They have to be parsed as numbers before any range test.
         */
        private String maxWidthInch;
        private String minWidthInch;
        /**
         * Both show-type fields are free text. No set of allowed values is defined or enforced in
         * this class.
         */
        private String gramsShowType;
        private String widthShowType;
        /**
         * Every field whose name starts with "whether" is a String, not a boolean. Callers compare
         * text, and null, empty and unexpected values all pass through unchanged, with no default.
         */
        private String whetherArrange;
        private String whetherQuality;
        private String whetherAllShipping;
        /**
         * Nothing in these classes ties this value or myStockId to the myStockMoreIdFk and
         * myStockIdFk fields of the nested sub-rows. Any matching between a row and its sub-rows
         * is a plain string comparison that the reader does.
         */
        private String myStockMoreId;
        private String myStockId;
        private String vatNo;
        private String batchNo;
        /**
         * Free text, with no check against a fixed list of sources.
         */
        private String sourceWay;
        private String level;
        /**
         * Numeric-looking but kept as text. Arithmetic needs parsing, and an empty string or null
         * makes Integer.parseInt or Double.parseDouble throw.
         */
        private String addSoft;
        /**
         * The quantity and its unit live in separate fields. Setting kgMeter leaves unit
         * unchanged, so the pair stays consistent only if both setters are called.
         */
        private String volume;
        private String kgMeter;
        private String unit;
        private String position;
        private String width;
        private String widthRequirement;
        private String grams;
        private String needleInches;
        private String yarnSticks;
        /**
         * Unrelated to greyClothNo below as far as this class goes. Each is set and read on its
         * own.
         */
        private String greyCloth;

        private String greyClothNo;
        /**
         * One String, not a list. If it carries several entries they are packed into a single text
         * value whose layout this class does not define or split.
         */
        private String images;
        private String twist;
        private String lightRequired;
        private String packingRequired;
        private String handRequired;
        /**
         * This field and the fastness, perspiration, sliding and ph fields after it are all plain
         * text. None of them is range-checked or converted, so a pH of "abc" is stored as readily
         * as "7".
         */
        private String physicalIndicators;
        private String salivaFastness;
        private String lightFastness;
        private String fireFastness;
        private String burstFastness;
        private String moisturePerspiration;
        private String slidingJoints;
        private String ph;
        /**
         * This field and whetherHaveSeaShipping are kept apart from seaShipmentList. Nothing
         * forces them to agree with whether that list is null, empty or filled, so a row can claim
         * sea shipment while holding no sub-rows, or the reverse.
         */
        private String seaShipment;
        /**
         * Both gap values are stored as given, not worked out from the sum fields. Changing a sum
         * leaves the gap as it was.
         */
        private String billingGap;
        private String shipmentGap;
        /**
         * clothKind and kind are distinct fields. Their accessors appear in the opposite order to
         * the declarations, which has no effect on behaviour.
         */
        private String clothKind;
        private String kind;
        private String materialType;
        private String orderId;
        /**
         * None of the sum fields is derived from seaShipmentList. For example, a row whose two
         * sub-rows hold kgMeter "10" and "15" still returns whatever sumKgMeter was last set, say
         * "0", until setSumKgMeter("25") is called. Editing the list never refreshes these totals.
         */
        private String sumKgMeter;
        private String sumVolume;
        private String sumShippingKgMeter;
        private String sumShippingVolume;
        private String sumBillingKgMeter;
        private String sumBillingVolume;
        /**
         * The six noSeaShipment totals parallel the six plain totals above. They are stored
         * independently, and nothing checks that each stays at or below its plain counterpart.
         */
        private String noSeaShipmentSumKgMeter;
        private String noSeaShipmentSumVolume;
        private String noSeaShipmentSumShippingKgMeter;
        private String noSeaShipmentSumShippingVolume;
        private String noSeaShipmentSumBillingKgMeter;
        private String noSeaShipmentSumBillingVolume;
        private String paperTube;
        /**
         * Text, not a count or a list. If it lists several volume numbers, splitting them is left
         * to the reader.
         */
        private String alreadyShippingVolumeNo;
        private String whetherSeaShipmentOut;
        /**
         * A sub-row has its own field with the same name. The two are separate storage, so setting
         * this one does not reach any entry of seaShipmentList.
         */
        private String orderShippingTagIdFk;


        private String productNo;
        private String productName;
        private String colorNo;
        private String backgroundColor;
        private String printNo;
        private String afterProcess;
        /**
         * createTime and updateTime are never filled in automatically. They stay null unless a
         * setter runs, and nothing keeps updateTime at or after createTime.
         */
        private String createTime;
        private String updateTime;
        private String source;
        private String whetherHaveSeaShipping;
        /**
         * shippingUnit, billingUnit and equalUnit on the row are independent of the same-named
         * unit fields on each sub-row. Sub-rows can carry different units from their row.
         */
        private String shippingUnit;
        private String billingUnit;
        private String equalUnit;
        /**
         * Declared last and followed directly by its accessors. Declaration order has no effect on
         * behaviour. Like the other sums, it is not computed from the whetherSelect flags of the
         * sub-rows.
         */
        private String sumSelectVolume;

        /**
         * Returns the stored text, or null if setSumSelectVolume was never called.
         */
        public String getSumSelectVolume() {
            return sumSelectVolume;
        }

        public void setSumSelectVolume(String sumSelectVolume) {
            this.sumSelectVolume = sumSelectVolume;
        }

        /**
         * Null until set. A row without sub-rows may hold either null or an empty list, so readers
         * have to handle both.
         */
        private List<SeaShipmentListBean> seaShipmentList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getWareDate() {
            return wareDate;
        }

        public void setWareDate(String wareDate) {
            this.wareDate = wareDate;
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

        public String getWhetherArrange() {
            return whetherArrange;
        }

        public void setWhetherArrange(String whetherArrange) {
            this.whetherArrange = whetherArrange;
        }

        public String getWhetherQuality() {
            return whetherQuality;
        }

        public void setWhetherQuality(String whetherQuality) {
            this.whetherQuality = whetherQuality;
        }

        public String getWhetherAllShipping() {
            return whetherAllShipping;
        }

        public void setWhetherAllShipping(String whetherAllShipping) {
            this.whetherAllShipping = whetherAllShipping;
        }

        public String getMyStockMoreId() {
            return myStockMoreId;
        }

        public void setMyStockMoreId(String myStockMoreId) {
            this.myStockMoreId = myStockMoreId;
        }

        public String getMyStockId() {
            return myStockId;
        }

        public void setMyStockId(String myStockId) {
            this.myStockId = myStockId;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getSourceWay() {
            return sourceWay;
        }

        public void setSourceWay(String sourceWay) {
            this.sourceWay = sourceWay;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getTwist() {
            return twist;
        }

        public void setTwist(String twist) {
            this.twist = twist;
        }

        public String getLightRequired() {
            return lightRequired;
        }

        public void setLightRequired(String lightRequired) {
            this.lightRequired = lightRequired;
        }

        public String getPackingRequired() {
            return packingRequired;
        }

        public void setPackingRequired(String packingRequired) {
            this.packingRequired = packingRequired;
        }

        public String getHandRequired() {
            return handRequired;
        }

        public void setHandRequired(String handRequired) {
            this.handRequired = handRequired;
        }

        public String getPhysicalIndicators() {
            return physicalIndicators;
        }

        public void setPhysicalIndicators(String physicalIndicators) {
            this.physicalIndicators = physicalIndicators;
        }

        public String getSalivaFastness() {
            return salivaFastness;
        }

        public void setSalivaFastness(String salivaFastness) {
            this.salivaFastness = salivaFastness;
        }

        public String getLightFastness() {
            return lightFastness;
        }

        public void setLightFastness(String lightFastness) {
            this.lightFastness = lightFastness;
        }

        public String getFireFastness() {
            return fireFastness;
        }

        public void setFireFastness(String fireFastness) {
            this.fireFastness = fireFastness;
        }

        public String getBurstFastness() {
            return burstFastness;
        }

        public void setBurstFastness(String burstFastness) {
            this.burstFastness = burstFastness;
        }

        public String getMoisturePerspiration() {
            return moisturePerspiration;
        }

        public void setMoisturePerspiration(String moisturePerspiration) {
            this.moisturePerspiration = moisturePerspiration;
        }

        public String getSlidingJoints() {
            return slidingJoints;
        }

        public void setSlidingJoints(String slidingJoints) {
            this.slidingJoints = slidingJoints;
        }

        public String getPh() {
            return ph;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        public String getSeaShipment() {
            return seaShipment;
        }

        public void setSeaShipment(String seaShipment) {
            this.seaShipment = seaShipment;
        }

        public String getBillingGap() {
            return billingGap;
        }

        public void setBillingGap(String billingGap) {
            this.billingGap = billingGap;
        }

        public String getShipmentGap() {
            return shipmentGap;
        }

        public void setShipmentGap(String shipmentGap) {
            this.shipmentGap = shipmentGap;
        }

        /**
         * Accessors for kind and clothKind each touch only their own field.
         */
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSumKgMeter() {
            return sumKgMeter;
        }

        public void setSumKgMeter(String sumKgMeter) {
            this.sumKgMeter = sumKgMeter;
        }

        public String getSumVolume() {
            return sumVolume;
        }

        public void setSumVolume(String sumVolume) {
            this.sumVolume = sumVolume;
        }

        public String getSumShippingKgMeter() {
            return sumShippingKgMeter;
        }

        public void setSumShippingKgMeter(String sumShippingKgMeter) {
            this.sumShippingKgMeter = sumShippingKgMeter;
        }

        public String getSumShippingVolume() {
            return sumShippingVolume;
        }

        public void setSumShippingVolume(String sumShippingVolume) {
            this.sumShippingVolume = sumShippingVolume;
        }

        public String getSumBillingKgMeter() {
            return sumBillingKgMeter;
        }

        public void setSumBillingKgMeter(String sumBillingKgMeter) {
            this.sumBillingKgMeter = sumBillingKgMeter;
        }

        public String getSumBillingVolume() {
            return sumBillingVolume;
        }

        public void setSumBillingVolume(String sumBillingVolume) {
            this.sumBillingVolume = sumBillingVolume;
        }

        public String getNoSeaShipmentSumKgMeter() {
            return noSeaShipmentSumKgMeter;
        }

        public void setNoSeaShipmentSumKgMeter(String noSeaShipmentSumKgMeter) {
            this.noSeaShipmentSumKgMeter = noSeaShipmentSumKgMeter;
        }

        public String getNoSeaShipmentSumVolume() {
            return noSeaShipmentSumVolume;
        }

        public void setNoSeaShipmentSumVolume(String noSeaShipmentSumVolume) {
            this.noSeaShipmentSumVolume = noSeaShipmentSumVolume;
        }

        public String getNoSeaShipmentSumShippingKgMeter() {
            return noSeaShipmentSumShippingKgMeter;
        }

        public void setNoSeaShipmentSumShippingKgMeter(String noSeaShipmentSumShippingKgMeter) {
            this.noSeaShipmentSumShippingKgMeter = noSeaShipmentSumShippingKgMeter;
        }

        public String getNoSeaShipmentSumShippingVolume() {
            return noSeaShipmentSumShippingVolume;
        }

        public void setNoSeaShipmentSumShippingVolume(String noSeaShipmentSumShippingVolume) {
            this.noSeaShipmentSumShippingVolume = noSeaShipmentSumShippingVolume;
        }

        public String getNoSeaShipmentSumBillingKgMeter() {
            return noSeaShipmentSumBillingKgMeter;
        }

        public void setNoSeaShipmentSumBillingKgMeter(String noSeaShipmentSumBillingKgMeter) {
            this.noSeaShipmentSumBillingKgMeter = noSeaShipmentSumBillingKgMeter;
        }

        public String getNoSeaShipmentSumBillingVolume() {
            return noSeaShipmentSumBillingVolume;
        }

        public void setNoSeaShipmentSumBillingVolume(String noSeaShipmentSumBillingVolume) {
            this.noSeaShipmentSumBillingVolume = noSeaShipmentSumBillingVolume;
        }

        public String getPaperTube() {
            return paperTube;
        }

        public void setPaperTube(String paperTube) {
            this.paperTube = paperTube;
        }

        public String getAlreadyShippingVolumeNo() {
            return alreadyShippingVolumeNo;
        }

        public void setAlreadyShippingVolumeNo(String alreadyShippingVolumeNo) {
            this.alreadyShippingVolumeNo = alreadyShippingVolumeNo;
        }

        public String getWhetherSeaShipmentOut() {
            return whetherSeaShipmentOut;
        }

        public void setWhetherSeaShipmentOut(String whetherSeaShipmentOut) {
            this.whetherSeaShipmentOut = whetherSeaShipmentOut;
        }

        public String getOrderShippingTagIdFk() {
            return orderShippingTagIdFk;
        }

        public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
            this.orderShippingTagIdFk = orderShippingTagIdFk;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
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

        public String getAfterProcess() {
            return afterProcess;
        }

        public void setAfterProcess(String afterProcess) {
            this.afterProcess = afterProcess;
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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }


        public String getWhetherHaveSeaShipping() {
            return whetherHaveSeaShipping;
        }

        public void setWhetherHaveSeaShipping(String whetherHaveSeaShipping) {
            this.whetherHaveSeaShipping = whetherHaveSeaShipping;
        }

        public String getShippingUnit() {
            return shippingUnit;
        }

        public void setShippingUnit(String shippingUnit) {
            this.shippingUnit = shippingUnit;
        }

        public String getBillingUnit() {
            return billingUnit;
        }

        public void setBillingUnit(String billingUnit) {
            this.billingUnit = billingUnit;
        }

        public String getEqualUnit() {
            return equalUnit;
        }

        public void setEqualUnit(String equalUnit) {
            this.equalUnit = equalUnit;
        }

        /**
         * Returns the live list, not a copy. Appending a sub-row through it changes this row
         * without calling the setter.
         */
        public List<SeaShipmentListBean> getSeaShipmentList() {
            return seaShipmentList;
        }

        /**
         * Stores the given reference as is, with null and empty accepted. No sum field is updated
         * when the list is replaced.
         */
        public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
            this.seaShipmentList = seaShipmentList;
        }

        /**
         * A sub-row nested two levels deep. Because it is static, it is built as new
         * MineFactoryGreyDetailListBean.ResultBean.SeaShipmentListBean(). It keeps no reference to
         * the row that lists it, so a row can only be found from a sub-row by comparing the
         * foreign-key strings.
         */
        public static class SeaShipmentListBean {

            /**
             * Only identifies this sub-row by value. No uniqueness is enforced across a row's
             * list.
             */
            private String seaShipmentId;

            /**
             * volumeNo, splitVolumeNo and mainSplitVolumeNo are unrelated strings as far as this
             * class goes. Setting whetherSplit does not fill or clear the split numbers.
             */
            private String volumeNo;
            /**
             * kgMeter with unit, billingKgMeter with billingUnit, shipmentKgMeter with
             * shipmentUnit, and equalKgMeter with equalUnit form four quantity-and-unit pairs. No
             * conversion links them, so the billing value is not derived from kgMeter.
             */
            private String kgMeter;
            private String unit;
            private String billingKgMeter;
            private String billingUnit;
            private String shipmentKgMeter;
            private String shipmentUnit;
            private String equalKgMeter;
            private String equalUnit;
            /**
             * whetherSelect and whetherShipping are text flags like those on the row. Any null,
             * empty or unexpected value is stored and returned unchanged.
             */
            private String whetherSelect;
            private String whetherShipping;
            /**
             * The two foreign-key strings are held with no check against the enclosing row's
             * myStockId or myStockMoreId. A sub-row whose keys differ from its row is still
             * stored.
             */
            private String myStockIdFk;
            private String myStockMoreIdFk;
            /**
             * Plain text with no format or existence check.
             */
            private String companyIdFk;
            private String status;
            /**
             * Set only by its setter, never stamped automatically. This createTime and updateTime
             * are separate from the row's fields of the same names.
             */
            private String createTime;
            private String updateTime;
            /**
             * The name suggests uniqueness, but nothing enforces it. Two sub-rows with the same
             * value are both kept.
             */
            private String uniqueNo;
            private String selectNumberType;
            /**
             * Separate from the row-level field with the same name. The two can differ, and
             * neither setter updates the other.
             */
            private String orderShippingTagIdFk;
            private String whetherSplit;
            private String splitVolumeNo;
            private String mainSplitVolumeNo;
            /**
             * tagType and orderShippingId are free text with no allowed-value list.
             */
            private String tagType;
            private String orderShippingId;
            /**
             * Another text flag. It is stored and returned unchanged whatever it holds.
             */
            private String whetherBelongThisOrder;

            public String getSeaShipmentId() {
                return seaShipmentId;
            }

            public void setSeaShipmentId(String seaShipmentId) {
                this.seaShipmentId = seaShipmentId;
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

            public String getBillingKgMeter() {
                return billingKgMeter;
            }

            public void setBillingKgMeter(String billingKgMeter) {
                this.billingKgMeter = billingKgMeter;
            }

            public String getBillingUnit() {
                return billingUnit;
            }

            public void setBillingUnit(String billingUnit) {
                this.billingUnit = billingUnit;
            }

            public String getShipmentKgMeter() {
                return shipmentKgMeter;
            }

            public void setShipmentKgMeter(String shipmentKgMeter) {
                this.shipmentKgMeter = shipmentKgMeter;
            }

            public String getShipmentUnit() {
                return shipmentUnit;
            }

            public void setShipmentUnit(String shipmentUnit) {
                this.shipmentUnit = shipmentUnit;
            }

            public String getEqualKgMeter() {
                return equalKgMeter;
            }

            public void setEqualKgMeter(String equalKgMeter) {
                this.equalKgMeter = equalKgMeter;
            }

            public String getEqualUnit() {
                return equalUnit;
            }

            public void setEqualUnit(String equalUnit) {
                this.equalUnit = equalUnit;
            }

            public String getWhetherSelect() {
                return whetherSelect;
            }

            public void setWhetherSelect(String whetherSelect) {
                this.whetherSelect = whetherSelect;
            }

            public String getWhetherShipping() {
                return whetherShipping;
            }

            public void setWhetherShipping(String whetherShipping) {
                this.whetherShipping = whetherShipping;
            }

            public String getMyStockIdFk() {
                return myStockIdFk;
            }

            public void setMyStockIdFk(String myStockIdFk) {
                this.myStockIdFk = myStockIdFk;
            }

            public String getMyStockMoreIdFk() {
                return myStockMoreIdFk;
            }

            public void setMyStockMoreIdFk(String myStockMoreIdFk) {
                this.myStockMoreIdFk = myStockMoreIdFk;
            }

            public String getCompanyIdFk() {
                return companyIdFk;
            }

            public void setCompanyIdFk(String companyIdFk) {
                this.companyIdFk = companyIdFk;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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

            public String getUniqueNo() {
                return uniqueNo;
            }

            public void setUniqueNo(String uniqueNo) {
                this.uniqueNo = uniqueNo;
            }

            public String getSelectNumberType() {
                return selectNumberType;
            }

            public void setSelectNumberType(String selectNumberType) {
                this.selectNumberType = selectNumberType;
            }

            public String getOrderShippingTagIdFk() {
                return orderShippingTagIdFk;
            }

            public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
                this.orderShippingTagIdFk = orderShippingTagIdFk;
            }

            public String getWhetherSplit() {
                return whetherSplit;
            }

            public void setWhetherSplit(String whetherSplit) {
                this.whetherSplit = whetherSplit;
            }

            public String getSplitVolumeNo() {
                return splitVolumeNo;
            }

            public void setSplitVolumeNo(String splitVolumeNo) {
                this.splitVolumeNo = splitVolumeNo;
            }

            public String getMainSplitVolumeNo() {
                return mainSplitVolumeNo;
            }

            public void setMainSplitVolumeNo(String mainSplitVolumeNo) {
                this.mainSplitVolumeNo = mainSplitVolumeNo;
            }

            public String getTagType() {
                return tagType;
            }

            public void setTagType(String tagType) {
                this.tagType = tagType;
            }

            public String getOrderShippingId() {
                return orderShippingId;
            }

            public void setOrderShippingId(String orderShippingId) {
                this.orderShippingId = orderShippingId;
            }

            /**
             * Like every getter in this tree, it returns null until its setter has run.
             */
            public String getWhetherBelongThisOrder() {
                return whetherBelongThisOrder;
            }

            public void setWhetherBelongThisOrder(String whetherBelongThisOrder) {
                this.whetherBelongThisOrder = whetherBelongThisOrder;
            }
        }
    }
}
