/*
 * Holds one mutable bundle of text values together with three nested holder types: a single
 * ContentRequestBean, a single ProblemRequestBean and a list of CardRequestBean. Each field is
 * written only through its setter and read back unchanged through its getter. No method validates,
 * converts, copies or derives anything, so a field that was never set stays null. The nested
 * classes are static, so each can be built and filled on its own and then attached with
 * setContentRequest, setProblemRequest or setCardRequest in any order. Nothing links the outer
 * fields to the similarly named fields inside the nested classes.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves all twenty-six fields null,
 * and a caller fills only the setters it needs.
 */
public class TestBean {

    /**
     * Stored exactly as passed in, with no check for null or empty text.
     */
    private String baseToken;
    private String operatorId;
    private String operatorName;
    /**
     * Holds one nested object rather than a list. The getter returns that same instance, so later
     * changes made through its own setters show up here. Calling the setter again drops the
     * earlier reference.
     */
    private ContentRequestBean contentRequest;
    /**
     * Same single-instance rule as contentRequest. It stays null until setProblemRequest is
     * called, so chaining getProblemRequest().getX() on an unfilled bean throws
     * NullPointerException.
     */
    private ProblemRequestBean problemRequest;
    /**
     * Measures such as grams, volume, width and kgMeter are kept as String, so no unit or number
     * format is enforced. Any parsing, and its failure on non-numeric text, happens wherever a
     * caller converts them.
     */
    private String grams;
    private String volume;
    private String image;
    private String width;
    private String kgMeter;
    /**
     * zaPrice and discountPrice are independent text values, and no relation between them is
     * computed or checked.
     */
    private String zaPrice;
    private String discountPrice;
    /**
     * Held as text like every other scalar here, with no format or uniqueness rule.
     */
    private String no;
    private String unit;
    private String name;
    private String materialName;
    private String technologyId;
    private String processId;
    /**
     * Separate from ContentRequestBean.remark and ProblemRequestBean.remark, and setting any one
     * of the three leaves the other two unchanged.
     */
    private String remark;
    private String level;
    /**
     * colorNo, backgroundColor, printNo and vatNumber are set one by one, so nothing keeps them
     * consistent with each other or with the nested objects.
     */
    private String colorNo;
    private String backgroundColor;
    private String printNo;
    private String vatNumber;
    private String widthRequire;
    /**
     * The list reference is stored as passed in, without a copy, so the caller and this bean share
     * one list. Adding to it or clearing it after setCardRequest changes what getCardRequest
     * returns. An empty list and null are kept distinct.
     */
    private List<CardRequestBean> cardRequest;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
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

    public ContentRequestBean getContentRequest() {
        return contentRequest;
    }

    /**
     * The parameter name differs from the field, but the assignment still targets contentRequest.
     * Passing null removes the nested object.
     */
    public void setContentRequest(ContentRequestBean contentRequestBean) {
        this.contentRequest = contentRequestBean;
    }

    public ProblemRequestBean getProblemRequest() {
        return problemRequest;
    }

    public void setProblemRequest(ProblemRequestBean problemRequestBean) {
        this.problemRequest = problemRequestBean;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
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

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getTechnologyId() {
        return technologyId;
    }

    public void setTechnologyId(String technologyId) {
        this.technologyId = technologyId;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getWidthRequire() {
        return widthRequire;
    }

    public void setWidthRequire(String widthRequire) {
        this.widthRequire = widthRequire;
    }

    public List<CardRequestBean> getCardRequest() {
        return cardRequest;
    }

    /**
     * Passing null clears the stored list, and getCardRequest then returns null rather than an
     * empty list.
     */
    public void setCardRequest(List<CardRequestBean> cardRequest) {
        this.cardRequest = cardRequest;
    }

    /**
     * Groups readings into numbered sets: grams, kgMeter, volume, width, widthRequire and
     * vatQuantity each have slots 1, 2 and 3 plus a Stop slot. The slots are plain, independent
     * Strings. Nothing here checks that slot 1 is filled before slot 2, compares the values, or
     * sets a Stop field when the others change, so any such rule must be kept by the caller.
     */
    public static class ContentRequestBean {

        private String processContentId;
        private String colorPrintNo;
        private String grams1;
        private String grams2;
        private String grams3;
        private String gramsStop;
        private String kgMeter1;
        private String kgMeter2;
        private String kgMeter3;
        private String kgMeterStop;
        /**
         * A single String whatever number of images it refers to, held apart from the outer image
         * field and from ProblemRequestBean.images.
         */
        private String images;
        private String volume1;
        private String volume2;
        private String volume3;
        private String volumeStop;
        /**
         * addSoftStop, colorStop, levelStop and otherColorStop have no numbered counterparts in
         * this class. Each is stored without any link to the other fields.
         */
        private String addSoftStop;
        private String colorStop;
        private String levelStop;
        private String otherColorStop;
        private String width1;
        private String width2;
        private String width3;
        private String widthRequire1;
        private String widthRequire2;
        private String widthRequire3;
        private String widthStop;
        private String vatQuantity1;
        private String vatQuantity2;
        private String vatQuantity3;
        private String vatQuantityStop;
        /**
         * Independent of the outer TestBean.remark, even though both are reached from the same
         * TestBean.
         */
        private String remark;

        public String getProcessContentId() {
            return processContentId;
        }

        public void setProcessContentId(String processContentId) {
            this.processContentId = processContentId;
        }

        public String getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(String colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Eleven String fields, all independent and none required by this class. Each is null until
     * its setter is called, and the getter returns whatever was last stored.
     */
    public static class ProblemRequestBean {

        private String problemId;
        private String clothCar;
        private String clothLevel;
        private String defect;
        /**
         * Kept apart from ContentRequestBean.images and TestBean.image, and nothing copies a value
         * between them.
         */
        private String images;
        private String paperTube;
        private String remark;
        /**
         * Free text with no ordering or allowed values enforced, so any progress sequence must be
         * checked by the caller.
         */
        private String currentProgress;
        private String shortCode;
        private String spaceGap;
        /**
         * vatNo here and vatNumber on the outer TestBean are different fields on different
         * objects, and neither is filled from the other.
         */
        private String vatNo;

        public String getProblemId() {
            return problemId;
        }

        public void setProblemId(String problemId) {
            this.problemId = problemId;
        }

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(String currentProgress) {
            this.currentProgress = currentProgress;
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
     * Each element of the cardRequest list is its own instance with seven String fields. The
     * accessors are declared in a different order from the fields, with cardId first, and that
     * order has no effect.
     */
    public static class CardRequestBean {

        /**
         * volume, kgMeter and level repeat outer TestBean names but hold per-card values. The
         * outer fields are not summed from, or filled by, the cards.
         */
        private String volume;
        private String kgMeter;
        private String level;
        private String addSoft;
        private String materialType;
        private String productName;
        private String cardId;

        /**
         * Nothing enforces uniqueness, so two cards in the same list can carry the same cardId.
         */
        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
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
}
