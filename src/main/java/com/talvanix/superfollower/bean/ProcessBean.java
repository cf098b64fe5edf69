/*
 * Holds the data of one process record as plain mutable text fields, with three static nested
 * holders for content, problem and card data and a fourth for the per-product rows that the
 * content holder lists. A ProcessBean owns at most one SaveProcessContentRequest and one
 * SaveProcessProblemRequest, plus a list of CardRequestBean objects, all set and read through
 * getters and setters that do no checking, parsing or defaulting. Several names recur across the
 * classes, such as colorNo, printNo, processId, remark and images. Each class keeps its own copy
 * of these, and nothing here keeps the copies in step. No call order is required: every field
 * starts as null and any setter may be called at any time.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * Top-level record. Every property is a String or an object reference, and none has an
 * initializer. An instance made through the implicit no-argument constructor therefore returns
 * null from every getter until a setter runs. Field declarations are scattered between accessors,
 * and Java resolves them regardless of position, so moving a declaration changes nothing.
 */
public class ProcessBean {
    /**
     * Values that read like numbers, such as prices, weights, volume and level, are kept as text.
     * Nothing in this class parses, trims or validates them, so any arithmetic elsewhere must
     * first convert the string and cope with null or non-numeric content.
     */
    private String discountPrice;
    private String kgMeter;
    private String level;
    private String materialName;
    /**
     * prStringNo is separate from printNo and from colorPrStringNo. Each has its own accessor
     * pair, and setting one leaves the others untouched.
     */
    private String prStringNo;
    private String unit;
    private String volume;
    private String zaPrice;
    /**
     * The setter stores the caller's list object itself, so later changes made through either
     * reference are seen by both. A null list stays null rather than being replaced by an empty
     * one.
     */
    private List<CardRequestBean> cardRequest;
    /**
     * gram here and grams further down are two separate fields with their own accessors. A value
     * written through setGram is not visible through getGrams, and toString prints only grams.
     */
    private String gram;
    private String shrinkageRate;
    private String image;

    /**
     * Reads gramsShowType, whose declaration sits below this method; where a field is declared in
     * the source has no effect on access.
     */
    public String getGramsShowType() {
        return gramsShowType;
    }

    public void setGramsShowType(String gramsShowType) {
        this.gramsShowType = gramsShowType;
    }

    /**
     * Width counterpart of gramsShowType. Like it, this field is left out of toString, so its
     * value never appears in that output.
     */
    public String getWidthShowType() {
        return widthShowType;
    }

    public void setWidthShowType(String widthShowType) {
        this.widthShowType = widthShowType;
    }

    private String gramsShowType;//单位
    private String widthShowType;

    public String getGram() {
        return gram;
    }

    /**
     * shrinkageRate, like gram, colorFastness and the width-inch pair, can be read here but is not
     * printed by toString.
     */
    public String getShrinkageRate() {
        return shrinkageRate;
    }

    public void setShrinkageRate(String shrinkageRate) {
        this.shrinkageRate = shrinkageRate;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    /**
     * maxWidthInch and minWidthInch are independent strings. No accessor compares them, so nothing
     * here ensures the minimum is not larger than the maximum.
     */
    public String getMaxWidthInch() {
        return maxWidthInch;
    }

    public String getColorFastness() {
        return colorFastness;
    }

    public void setColorFastness(String colorFastness) {
        this.colorFastness = colorFastness;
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
     * Second block of ProcessBean fields, interleaved with its accessors. None of the fields from
     * maxWidthInch through printNo appear in toString.
     */
    private String maxWidthInch;
    private String minWidthInch;
    private String colorFastness;
    /**
     * This defect is independent of SaveProcessProblemRequest.defect. Filling the nested problem
     * holder does not fill this field, and the reverse holds too.
     */
    private String defect;
    private String shadeBias;
    private String colorSampleBias;
    private String patternSimilarity;
    private String returnPosition;
    private String size;
    /**
     * printNo also exists on SaveProcessContentRequest and CardRequestBean, each as a separate
     * field with no link to this one.
     */
    private String printNo;

    public String getDefect() {
        return defect;
    }

    public void setDefect(String defect) {
        this.defect = defect;
    }

    public String getShadeBias() {
        return shadeBias;
    }

    public void setShadeBias(String shadeBias) {
        this.shadeBias = shadeBias;
    }

    public String getColorSampleBias() {
        return colorSampleBias;
    }

    public void setColorSampleBias(String colorSampleBias) {
        this.colorSampleBias = colorSampleBias;
    }

    public String getPatternSimilarity() {
        return patternSimilarity;
    }

    public void setPatternSimilarity(String patternSimilarity) {
        this.patternSimilarity = patternSimilarity;
    }

    public String getReturnPosition() {
        return returnPosition;
    }

    public void setReturnPosition(String returnPosition) {
        this.returnPosition = returnPosition;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
    }

    /**
     * Returns exactly the reference last stored, or null if the setter was never called; no
     * formatting or rounding is applied.
     */
    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getPrStringNo() {
        return prStringNo;
    }

    public void setPrStringNo(String prStringNo) {
        this.prStringNo = prStringNo;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getZaPrice() {
        return zaPrice;
    }

    public void setZaPrice(String zaPrice) {
        this.zaPrice = zaPrice;
    }

    /**
     * Returns the list held in the field, not a copy. Callers that add or remove cards through it
     * change this bean's content directly.
     */
    public List<CardRequestBean> getCardRequest() {
        return cardRequest;
    }

    public void setCardRequest(List<CardRequestBean> cardRequest) {
        this.cardRequest = cardRequest;
    }

    /**
     * Returns the nested problem holder, or null if none was set. Callers must check for null
     * before reading its fields.
     */
    public SaveProcessProblemRequest getProblemRequest() {
        return problemRequest;
    }

    public void setProblemRequest(SaveProcessProblemRequest problemRequest) {
        this.problemRequest = problemRequest;
    }

    /**
     * A process holds one problem holder. Calling the setter again replaces the reference, and the
     * earlier holder is no longer reachable from this bean.
     */
    private SaveProcessProblemRequest problemRequest;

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

    /**
     * colorNo and backgroundColor also exist on SaveProcessContentRequest and CardRequestBean. The
     * three copies are unrelated fields, and toString here prints only this pair.
     */
    private String colorNo;
    private String backgroundColor;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    /**
     * baseToken is stored like any other string, and toString writes it into its output.
     */
    private String baseToken;
    /**
     * colorPrStringNo also appears, as separate fields, on both nested request holders.
     * SaveProcessContentRequest additionally has colorPrintNo, which is a different field.
     */
    private String colorPrStringNo;

    public String getColorPrStringNo() {
        return colorPrStringNo;
    }

    public void setColorPrStringNo(String colorPrStringNo) {
        this.colorPrStringNo = colorPrStringNo;
    }

    /**
     * Returns the nested content holder or null. That holder carries its own numbered groups and
     * per-product list, which ProcessBean never reads.
     */
    public SaveProcessContentRequest getContentRequest() {
        return contentRequest;
    }

    public void setContentRequest(SaveProcessContentRequest contentRequest) {
        this.contentRequest = contentRequest;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    /**
     * no is a separate field from prStringNo, printNo and vatNumber, and it is returned unchanged.
     */
    public void setNo(String no) {
        this.no = no;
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

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTechnologyId() {
        return technologyId;
    }

    public void setTechnologyId(String technologyId) {
        this.technologyId = technologyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * vatNumber is distinct from the vatNo fields on the problem and card holders and from the
     * numbered vatQuantity fields in the content holder.
     */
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

    public String getWidthRequire() {
        return widthRequire;
    }

    public void setWidthRequire(String widthRequire) {
        this.widthRequire = widthRequire;
    }

    /**
     * The accessors for this field appear earlier in the class. toString embeds it through
     * SaveProcessContentRequest.toString, which prints that holder's own fields.
     */
    private SaveProcessContentRequest contentRequest;

    private String grams;
    private String name;
    private String no;
    private String operatorId;
    private String operatorName;
    /**
     * processId also exists on SaveProcessProblemRequest. The two are not linked, so a caller that
     * needs them equal must set both.
     */
    private String processId;
    private String remark;
    private String technologyId;
    private String title;
    private String vatNumber;
    private String width;
    private String widthRequire;

    /**
     * Builds a one-line dump by string concatenation. String fields are wrapped in single quotes,
     * while contentRequest, problemRequest and cardRequest are printed unquoted through their own
     * toString. Only the listed fields appear; gram, shrinkageRate, gramsShowType, widthShowType,
     * the width-inch pair, colorFastness and the defect-to-printNo block are not printed.
     */
    @Override
    public String toString() {
        // A null field concatenates as the text null, so an unset discountPrice gives
        // discountPrice='null' and an unset problemRequest gives problemRequest=null.
        // SaveProcessProblemRequest and CardRequestBean declare no toString, so a set
        // problemRequest prints as the class name, an @ sign and a hex hash. Standard lists such
        // as ArrayList show each card in that same form inside brackets.
        return "ProcessBean{" +
                "discountPrice='" + discountPrice + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", level='" + level + '\'' +
                ", materialName='" + materialName + '\'' +
                ", prStringNo='" + prStringNo + '\'' +
                ", unit='" + unit + '\'' +
                ", volume='" + volume + '\'' +
                ", zaPrice='" + zaPrice + '\'' +
                ", baseToken='" + baseToken + '\'' +
                ", colorPrStringNo='" + colorPrStringNo + '\'' +
                ", contentRequest=" + contentRequest +
                ", problemRequest=" + problemRequest +
                ", cardRequest=" + cardRequest +
                ", grams='" + grams + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", no='" + no + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", processId='" + processId + '\'' +
                ", remark='" + remark + '\'' +
                ", technologyId='" + technologyId + '\'' +
                ", title='" + title + '\'' +
                ", vatNumber='" + vatNumber + '\'' +
                ", width='" + width + '\'' +
                ", widthRequire='" + widthRequire + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                '}';
    }

    /**
     * Content holder for one process. Most values come in three numbered variants plus a Stop
     * variant, for example grams1, grams2, grams3 and gramsStop, and the holder also carries a
     * list of OneProductBean rows. Nothing here relates the variants to one another or to
     * ProcessBean's unnumbered fields. As a static nested class it can be built without any
     * ProcessBean, and it is attached only through setContentRequest.
     */
    public static class SaveProcessContentRequest {
        /**
         * Most groups below follow the pattern name1, name2, name3, nameStop. addSoftStop,
         * colorStop, levelStop and otherColorStop stand alone with no numbered partners.
         */
        private String addSoftStop;
        private String colorPrStringNo;
        private String colorStop;
        /**
         * grams1 to grams3 and gramsStop are separate from gram1 to gram3 and gramStop, declared
         * further down. Filling one set leaves the other null.
         */
        private String grams1;
        private String grams2;
        private String grams3;
        private String gramsStop;
        /**
         * images is a single string, not a list. This class neither splits nor joins it, so the
         * format of multiple images is left to the code that sets and reads it.
         */
        private String images;
        private String kgMeter1;
        private String kgMeter2;
        private String kgMeter3;
        private String kgMeterStop;
        private String levelStop;
        private String otherColorStop;
        private String processContentId;
        /**
         * This remark is separate from ProcessBean.remark and from
         * SaveProcessProblemRequest.remark.
         */
        private String remark;
        private String vatQuantity1;
        private String vatQuantity2;
        private String vatQuantity3;
        private String vatQuantityStop;
        private String volume1;
        private String volume2;
        private String volume3;
        private String volumeStop;
        /**
         * width and widthRequire each have three numbered variants. There is no widthRequireStop,
         * so widthStop is the only Stop entry among these two names.
         */
        private String width1;
        private String width2;
        private String width3;
        private String widthRequire1;
        private String widthRequire2;
        private String widthRequire3;
        private String widthStop;

        public String getAddSoftStop() {
            return addSoftStop;
        }

        public void setAddSoftStop(String addSoftStop) {
            this.addSoftStop = addSoftStop;
        }

        public String getColorPrStringNo() {
            return colorPrStringNo;
        }

        public void setColorPrStringNo(String colorPrStringNo) {
            this.colorPrStringNo = colorPrStringNo;
        }

        public String getColorStop() {
            return colorStop;
        }

        public void setColorStop(String colorStop) {
            this.colorStop = colorStop;
        }

        public String getGrams1() {
            return grams1;
        }

        public void setGrams1(String grams1) {
            this.grams1 = grams1;
        }

        public String getGrams2() {
            return grams2;
        }

        public void setGrams2(String grams2) {
            this.grams2 = grams2;
        }

        public String getGrams3() {
            return grams3;
        }

        public void setGrams3(String grams3) {
            this.grams3 = grams3;
        }

        public String getGramsStop() {
            return gramsStop;
        }

        public void setGramsStop(String gramsStop) {
            this.gramsStop = gramsStop;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getKgMeter1() {
            return kgMeter1;
        }

        public void setKgMeter1(String kgMeter1) {
            this.kgMeter1 = kgMeter1;
        }

        public String getKgMeter2() {
            return kgMeter2;
        }

        public void setKgMeter2(String kgMeter2) {
            this.kgMeter2 = kgMeter2;
        }

        public String getKgMeter3() {
            return kgMeter3;
        }

        public void setKgMeter3(String kgMeter3) {
            this.kgMeter3 = kgMeter3;
        }

        public String getKgMeterStop() {
            return kgMeterStop;
        }

        public void setKgMeterStop(String kgMeterStop) {
            this.kgMeterStop = kgMeterStop;
        }

        public String getLevelStop() {
            return levelStop;
        }

        public void setLevelStop(String levelStop) {
            this.levelStop = levelStop;
        }

        public String getOtherColorStop() {
            return otherColorStop;
        }

        public void setOtherColorStop(String otherColorStop) {
            this.otherColorStop = otherColorStop;
        }

        public String getProcessContentId() {
            return processContentId;
        }

        public void setProcessContentId(String processContentId) {
            this.processContentId = processContentId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getVatQuantity1() {
            return vatQuantity1;
        }

        public void setVatQuantity1(String vatQuantity1) {
            this.vatQuantity1 = vatQuantity1;
        }

        public String getVatQuantity2() {
            return vatQuantity2;
        }

        public void setVatQuantity2(String vatQuantity2) {
            this.vatQuantity2 = vatQuantity2;
        }

        public String getVatQuantity3() {
            return vatQuantity3;
        }

        public void setVatQuantity3(String vatQuantity3) {
            this.vatQuantity3 = vatQuantity3;
        }

        public String getVatQuantityStop() {
            return vatQuantityStop;
        }

        public void setVatQuantityStop(String vatQuantityStop) {
            this.vatQuantityStop = vatQuantityStop;
        }

        public String getVolume1() {
            return volume1;
        }

        public void setVolume1(String volume1) {
            this.volume1 = volume1;
        }

        public String getVolume2() {
            return volume2;
        }

        public void setVolume2(String volume2) {
            this.volume2 = volume2;
        }

        public String getVolume3() {
            return volume3;
        }

        public void setVolume3(String volume3) {
            this.volume3 = volume3;
        }

        public String getVolumeStop() {
            return volumeStop;
        }

        public void setVolumeStop(String volumeStop) {
            this.volumeStop = volumeStop;
        }

        public String getWidth1() {
            return width1;
        }

        public void setWidth1(String width1) {
            this.width1 = width1;
        }

        public String getWidth2() {
            return width2;
        }

        public void setWidth2(String width2) {
            this.width2 = width2;
        }

        public String getWidth3() {
            return width3;
        }

        public void setWidth3(String width3) {
            this.width3 = width3;
        }

        public String getWidthRequire1() {
            return widthRequire1;
        }

        public void setWidthRequire1(String widthRequire1) {
            this.widthRequire1 = widthRequire1;
        }

        public String getWidthRequire2() {
            return widthRequire2;
        }

        public void setWidthRequire2(String widthRequire2) {
            this.widthRequire2 = widthRequire2;
        }

        public String getWidthRequire3() {
            return widthRequire3;
        }

        public void setWidthRequire3(String widthRequire3) {
            this.widthRequire3 = widthRequire3;
        }

        public String getWidthStop() {
            return widthStop;
        }

        public void setWidthStop(String widthStop) {
            this.widthStop = widthStop;
        }

        /**
         * Dumps the content holder as one line, with quoted values and null shown as the text
         * null. It covers the fields declared at the top plus printNo, colorNo, colorPrintNo and
         * backgroundColor. It leaves out oneProductList and the gram, width-inch and show-type
         * groups, so those values never reach this output.
         */
        @Override
        public String toString() {
            // printNo, colorNo, colorPrintNo and backgroundColor are declared after this method.
            // As instance fields they are readable here regardless of their position in the
            // source.
            return "SaveProcessContentRequest{" +
                    "addSoftStop='" + addSoftStop + '\'' +
                    ", colorPrStringNo='" + colorPrStringNo + '\'' +
                    ", colorStop='" + colorStop + '\'' +
                    ", grams1='" + grams1 + '\'' +
                    ", grams2='" + grams2 + '\'' +
                    ", grams3='" + grams3 + '\'' +
                    ", gramsStop='" + gramsStop + '\'' +
                    ", images='" + images + '\'' +
                    ", kgMeter1='" + kgMeter1 + '\'' +
                    ", kgMeter2='" + kgMeter2 + '\'' +
                    ", kgMeter3='" + kgMeter3 + '\'' +
                    ", kgMeterStop='" + kgMeterStop + '\'' +
                    ", levelStop='" + levelStop + '\'' +
                    ", otherColorStop='" + otherColorStop + '\'' +
                    ", processContentId='" + processContentId + '\'' +
                    ", remark='" + remark + '\'' +
                    ", vatQuantity1='" + vatQuantity1 + '\'' +
                    ", vatQuantity2='" + vatQuantity2 + '\'' +
                    ", vatQuantity3='" + vatQuantity3 + '\'' +
                    ", vatQuantityStop='" + vatQuantityStop + '\'' +
                    ", volume1='" + volume1 + '\'' +
                    ", volume2='" + volume2 + '\'' +
                    ", volume3='" + volume3 + '\'' +
                    ", volumeStop='" + volumeStop + '\'' +
                    ", width1='" + width1 + '\'' +
                    ", width2='" + width2 + '\'' +
                    ", width3='" + width3 + '\'' +
                    ", widthRequire1='" + widthRequire1 + '\'' +
                    ", widthRequire2='" + widthRequire2 + '\'' +
                    ", widthRequire3='" + widthRequire3 + '\'' +
                    ", widthStop='" + widthStop + '\'' +
                    ", printNo='" + printNo + '\'' +
                    ", colorNo='" + colorNo + '\'' +
                    ", colorPrintNo='" + colorPrintNo + '\'' +
                    ", backgroundColor='" + backgroundColor + '\'' +
                    '}';
        }

        /**
         * Returns the per-product list as stored, possibly null. Its entries are OneProductBean
         * rows that reuse the suffix-1 names of this holder's first group.
         */
        public List<OneProductBean> getOneProductList() {
            return oneProductList;
        }

        /**
         * Stores the caller's list reference directly. Later edits to that list are visible here,
         * and no element is checked.
         */
        public void setOneProductList(List<OneProductBean> oneProductList) {
            this.oneProductList = oneProductList;
        }

        private List<OneProductBean> oneProductList;

        public String getGram1() {
            return gram1;
        }

        public void setGram1(String gram1) {
            this.gram1 = gram1;
        }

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

        public String getGramsShowType1() {
            return gramsShowType1;
        }

        public void setGramsShowType1(String gramsShowType1) {
            this.gramsShowType1 = gramsShowType1;
        }

        public String getWidthShowType1() {
            return widthShowType1;
        }

        public void setWidthShowType1(String widthShowType1) {
            this.widthShowType1 = widthShowType1;
        }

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

        public String getGramStop() {
            return gramStop;
        }

        public void setGramStop(String gramStop) {
            this.gramStop = gramStop;
        }

        public String getMaxWidthInchStop() {
            return maxWidthInchStop;
        }

        public void setMaxWidthInchStop(String maxWidthInchStop) {
            this.maxWidthInchStop = maxWidthInchStop;
        }

        public String getMinWidthInchStop() {
            return minWidthInchStop;
        }

        public void setMinWidthInchStop(String minWidthInchStop) {
            this.minWidthInchStop = minWidthInchStop;
        }

        public String getGramsShowTypeStop() {
            return gramsShowTypeStop;
        }

        public void setGramsShowTypeStop(String gramsShowTypeStop) {
            this.gramsShowTypeStop = gramsShowTypeStop;
        }

        public String getWidthShowTypeStop() {
            return widthShowTypeStop;
        }

        public void setWidthShowTypeStop(String widthShowTypeStop) {
            this.widthShowTypeStop = widthShowTypeStop;
        }

        /**
         * Another set of numbered groups. For each of 1, 2, 3 and Stop there is a gram value, a
         * maximum and minimum width in inches, and a show type for grams and one for width.
         */
        private String gram1;
        private String maxWidthInch1;
        private String minWidthInch1;
        private String gramsShowType1;
        private String widthShowType1;

        /**
         * Group 2 mirrors group 1 field for field. Nothing enforces that the groups are filled
         * together or with matching units.
         */
        private String gram2;
        private String maxWidthInch2;
        private String minWidthInch2;
        private String gramsShowType2;
        private String widthShowType2;

        private String gram3;
        private String maxWidthInch3;
        private String minWidthInch3;
        private String gramsShowType3;
        private String widthShowType3;

        /**
         * The Stop group here uses gramStop, whereas the first set uses gramsStop; these are two
         * different fields.
         */
        private String gramStop;
        private String maxWidthInchStop;
        private String minWidthInchStop;
        private String gramsShowTypeStop;
        private String widthShowTypeStop;


        /**
         * This printNo is unrelated to ProcessBean.printNo. Setting the outer bean's value does
         * not fill this one.
         */
        private String printNo;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        private String backgroundColor;

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        private String colorNo;

        /**
         * colorPrintNo is a different field from colorPrStringNo above, and toString prints both.
         */
        public String getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(String colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
        }

        private String colorPrintNo;

        public String getPrintNo() {
            return printNo;


        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }
    }

    /**
     * Problem holder attached to a process through setProblemRequest. It has only plain accessors
     * and no toString, so logging it shows the default identity string. Its processId, remark,
     * defect, images and colorPrStringNo are independent of the same-named fields elsewhere in
     * this file.
     */
    public static class SaveProcessProblemRequest {
        /**
         * Every value is text and starts as null. No setter checks its argument, so any string,
         * including one holding a number or a code, is stored as given.
         */
        private String clothCar;
        private String clothLevel;
        private String colorPrStringNo;
        private String currentProgress;
        private String defect;
        private String images;
        private String paperTube;
        /**
         * problemId and processId are separate strings. Neither is derived from the other or from
         * ProcessBean.processId.
         */
        private String problemId;
        private String processId;
        private String remark;
        private String shortCode;
        private String spaceGap;
        /**
         * vatNo here and on CardRequestBean is spelled differently from ProcessBean.vatNumber, and
         * each is a separate field.
         */
        private String vatNo;

        public String getClothCar() {
            return clothCar;
        }

        public void setClothCar(String clothCar) {
            this.clothCar = clothCar;
        }

        public String getClothLevel() {
            return clothLevel;
        }

        public void setClothLevel(String clothLevel) {
            this.clothLevel = clothLevel;
        }

        public String getColorPrStringNo() {
            return colorPrStringNo;
        }

        public void setColorPrStringNo(String colorPrStringNo) {
            this.colorPrStringNo = colorPrStringNo;
        }

        public String getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(String currentProgress) {
            this.currentProgress = currentProgress;
        }

        public String getDefect() {
            return defect;
        }

        public void setDefect(String defect) {
            this.defect = defect;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getPaperTube() {
            return paperTube;
        }

        public void setPaperTube(String paperTube) {
            this.paperTube = paperTube;
        }

        public String getProblemId() {
            return problemId;
        }

        public void setProblemId(String problemId) {
            this.problemId = problemId;
        }

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShortCode() {
            return shortCode;
        }

        public void setShortCode(String shortCode) {
            this.shortCode = shortCode;
        }

        public String getSpaceGap() {
            return spaceGap;
        }

        public void setSpaceGap(String spaceGap) {
            this.spaceGap = spaceGap;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }
    }

    /**
     * Card entry held in ProcessBean's cardRequest list. Like the problem holder it has no
     * toString, so each element prints in Object's default form when the outer bean is logged. Its
     * accessors are spread among the field declarations in no particular order.
     */
    public static class CardRequestBean {
        /**
         * AllkgMeter and Allvolume begin with a capital letter, unlike the other fields. Their
         * accessors are getAllkgMeter/setAllkgMeter and getAllvolume/setAllvolume. The kgMeter and
         * volume fields below are separate, so setting an All value leaves them unchanged.
         */
        private String AllkgMeter;
        private String Allvolume;
        private String addSoft;
        private String afterProcess;

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        /**
         * backgroundColor, colorNo and printNo repeat names used on ProcessBean and the content
         * holder, but each card stores its own copy.
         */
        private String backgroundColor;
        private String batchNo;
        private String cardId;
        private String colorNo;
        private String factoryStockId;
        private String kgMeter;
        private String level;
        private String materialType;
        private String printNo;
        private String productName;
        /**
         * productNo and productName are independent. Setting one does not derive or check the
         * other.
         */
        private String productNo;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * unit is held per card, independently of ProcessBean.unit.
         */
        private String unit;
        private String vatNo;

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        private String volume;

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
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

        public String getAfterProcess() {
            return afterProcess;
        }

        public void setAfterProcess(String afterProcess) {
            this.afterProcess = afterProcess;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }


        public String getAllkgMeter() {
            return AllkgMeter;
        }


        /**
         * The parameter allkgMeter differs from the field AllkgMeter only by case. Java names are
         * case-sensitive, so the bare assignment writes the field without needing this.
         */
        public void setAllkgMeter(String allkgMeter) {
            AllkgMeter = allkgMeter;
        }

        public String getAllvolume() {
            return Allvolume;
        }

        /**
         * The same case-only distinction as in setAllkgMeter applies: allvolume is the parameter
         * and Allvolume is the field.
         */
        public void setAllvolume(String allvolume) {
            Allvolume = allvolume;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getFactoryStockId() {
            return factoryStockId;
        }

        public void setFactoryStockId(String factoryStockId) {
            this.factoryStockId = factoryStockId;
        }


        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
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

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }


    }
    /**
     * Row type stored in SaveProcessContentRequest's oneProductList. It repeats that holder's
     * suffix-1 names, such as gram1, grams1, width1 and kgMeter1, and adds vatNo1 and randomVatNo.
     * It has no toString and no reference back to the list that holds it. Each row's values are
     * independent of the holder's own suffix-1 fields.
     */
    public static class OneProductBean {
        private String gram1;
        private String maxWidthInch1;
        private String minWidthInch1;
        private String gramsShowType1;
        private String widthShowType1;
        private String vatQuantity1;
        private String volume1;
        private String width1;
        private String widthRequire1;
        /**
         * vatNo1 has no counterpart in SaveProcessContentRequest, which carries no vatNo field at
         * all.
         */
        private String vatNo1;
        private String kgMeter1;
        /**
         * randomVatNo is stored like every other string; nothing in this class sets it on its own
         * or checks it.
         */
        private String randomVatNo;

        public String getRandomVatNo() {
            return randomVatNo;
        }

        public void setRandomVatNo(String randomVatNo) {
            this.randomVatNo = randomVatNo;
        }

        public String getGram1() {
            return gram1;
        }

        public void setGram1(String gram1) {
            this.gram1 = gram1;
        }

        /**
         * grams1 and gram1 exist side by side here, as they do in the content holder. They are
         * separate fields, and grams1 is declared below its accessors.
         */
        public String getGrams1() {
            return grams1;
        }

        public void setGrams1(String grams1) {
            this.grams1 = grams1;
        }

        public String getGramsShowType1() {
            return gramsShowType1;
        }

        public void setGramsShowType1(String gramsShowType1) {
            this.gramsShowType1 = gramsShowType1;
        }

        private String grams1;


        public String getKgMeter1() {
            return kgMeter1;
        }

        public void setKgMeter1(String kgMeter1) {
            this.kgMeter1 = kgMeter1;
        }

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

        public String getVatNo1() {
            return vatNo1;
        }

        public void setVatNo1(String vatNo1) {
            this.vatNo1 = vatNo1;
        }

        public String getVatQuantity1() {
            return vatQuantity1;
        }

        public void setVatQuantity1(String vatQuantity1) {
            this.vatQuantity1 = vatQuantity1;
        }

        public String getVolume1() {
            return volume1;
        }

        public void setVolume1(String volume1) {
            this.volume1 = volume1;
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
         * Last accessor pair. As elsewhere, the setter stores null or any text unchanged, and the
         * getter returns that same reference.
         */
        public String getWidthShowType1() {
            return widthShowType1;
        }

        public void setWidthShowType1(String widthShowType1) {
            this.widthShowType1 = widthShowType1;
        }

    }
}
