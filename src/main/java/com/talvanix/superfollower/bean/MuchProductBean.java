/*
 * Holds one product's data as mutable text fields plus one nested CustomerLabelBean, to be filled
 * field by field and passed around or serialized as a single object. Apart from labelCustomize
 * every value is a String, so weights, widths and prices stay text that nothing here parses or
 * checks. Unprefixed fields and tag-prefixed fields are separate groups: setting vatNo leaves
 * tagVatNo untouched. Each getter returns the stored field and each setter assigns its argument
 * directly, so no call order is needed and unset fields read as null, except remarkStr, which
 * starts with a preset note.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

/**
 * Serializable lets whole instances be written through Java serialization; when labelCustomize is
 * non-null, its class must be serializable too, or writing throws NotSerializableException. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding, removing
 * or retyping a field makes earlier serialized copies unreadable.
 */
public class MuchProductBean implements Serializable {

    /**
     * image is held as plain text and is not part of the toString output.
     */
    private String image;

    /**
     * date is separate from tagDate; each has its own setter and neither is filled from the other.
     */
    private String date;

    private String productName;

    /**
     * Unprefixed product fields, filled independently of the tag-prefixed ones below, so pairs
     * such as productNo and tagProductNo, colorNo and tagColorNo, or kgMeter and tagKgMeter can
     * hold different values at the same time.
     */
    private String productNo;
    private String techType;
    private String materialType;
    private String colorNo;
    private String printNo;
    private String backgroundColor;
    private String addSoft;
    private String grayNo;
    private String grayColor;
    private String afterProcess;
    private String kgMeter;
    private String unit;
    private String kind;
    private String vatNo;
    private String level;
    private String clothKind;
    private String ingredient;
    private String volume;
    private String id;
    /**
     * giftNumber and shippingGiftNumber are distinct fields, and neither appears in toString.
     */
    private String giftNumber;
    private String shippingGiftNumber;
    private String specification;
    private String shipmentUnit;
    private String contractNo;
    private String orderShippingId;
    /**
     * unitPrice is text; priceUnit, declared further down, is a separate field, so setting one
     * never changes the other.
     */
    private String unitPrice;

    /**
     * Start of the tag-prefixed fields; orderShippingIdFk is kept beside orderShippingId and the
     * two are set separately.
     */
    private String orderShippingIdFk;
    private String tagChineseStyleNo;
    private String tagRecipientCustomerName;
    private String tagRecipientPhone;
    private String tagRecipientProvince;
    private String tagRecipientCity;
    private String tagRecipientArea;
    private String tagRecipientAddress;
    private String tagProductNo;
    private String tagStyleNo;
    private String tagIngredient;
    private String tagColorNo;
    private String tagWidth;
    private String tagWidthRequirement;
    private String tagUnit;
    private String tagVatNo;
    private String tagGrossWeight;
    private String tagNetWeight;
    private String tagKgMeter;
    private String tagRollNo;
    private String tagPackageNo;
    private String tagDate;
    private String tagOrderNo;
    private String tagId;
    private String tagOriginalSite;
    /**
     * tagGrams here and tagGram further down are two distinct fields with their own accessors, so
     * filling one leaves the other null.
     */
    private String tagGrams;
    private String tagCompanyName;
    private String tagProductName;
    private String tagProductNameAndNo;
    private String consignee;
    private String province;
    private String city;
    private String area;
    private String address;
    private String clothCompany;
    private String country;
    private String moneyNo;
    private String tagType;
    private String tagPurchaseContractNo;
    /**
     * Only field with a starting value: a Chinese notice telling the receiver not to cut the goods
     * if there is a quality problem. It stays set after construction until setRemarkStr replaces
     * it, and setRemarkStr(null) clears it.
     */
    private String remarkStr = "注：如有质量问题，请勿开剪！";
    private String qrContentStr;
    private String numStr;
    private String whetherDomestic;
    private String tagGram;
    /**
     * Minimum and maximum inch widths are two separate text fields; nothing here checks that the
     * minimum is below the maximum.
     */
    private String tagMaxWidthInch;
    private String tagMinWidthInch;
    private String tagGramsShowType;
    private String tagWidthShowType;
    /**
     * Held by reference: setLabelCustomize stores the given object and getLabelCustomize returns
     * that same one, so a change made through either side is seen by the other.
     */
    private CustomerLabelBean labelCustomize;
    /**
     * Not linked to labelCustomize: setting either one leaves the other as it was.
     */
    private String labelCustomizeIdFk;//客户自定义标签外键
    private String tagGarmentFactory;//标签成衣厂
    private String priceUnit;

    @Override
    public String toString() {
        return "MuchProductBean{" +
                "unitPrice='" + unitPrice + '\'' +
                ", contractNo='" + contractNo + '\'' +
                ", volume='" + volume + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", techType='" + techType + '\'' +
                ", id='" + id + '\'' +
                ", tagRecipientProvince='" + tagRecipientProvince + '\'' +
                ", tagRecipientArea='" + tagRecipientArea + '\'' +
                ", tagRecipientCity='" + tagRecipientCity + '\'' +
                ", consignee='" + consignee + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", clothCompany='" + clothCompany + '\'' +
                ", country='" + country + '\'' +
                ", moneyNo='" + moneyNo + '\'' +
                ", date='" + date + '\'' +
                ", unit='" + unit + '\'' +
                ", afterProcess='" + afterProcess + '\'' +
                ", tagProductName='" + tagProductName + '\'' +
                ", labelCustomizeIdFk='" + labelCustomizeIdFk + '\'' +
                ", tagProductNameAndNo='" + tagProductNameAndNo + '\'' +
                ", tagId='" + tagId + '\'' +
                ", tagCompanyName='" + tagCompanyName + '\'' +
                ", tagOrderNo='" + tagOrderNo + '\'' +
                ", tagStyleNo='" + tagStyleNo + '\'' +
                ", tagProductNo='" + tagProductNo + '\'' +
                ", tagIngredient='" + tagIngredient + '\'' +
                ", tagColorNo='" + tagColorNo + '\'' +
                ", tagVatNo='" + tagVatNo + '\'' +
                ", tagRollNo='" + tagRollNo + '\'' +
                ", tagNetWeight='" + tagNetWeight + '\'' +
                ", tagGrossWeight='" + tagGrossWeight + '\'' +
                ", tagKgMeter='" + tagKgMeter + '\'' +
                ", tagPackageNo='" + tagPackageNo + '\'' +
                ", tagWidth='" + tagWidth + '\'' +
                ", tagWidthRequirement='" + tagWidthRequirement + '\'' +
                ", tagGrams='" + tagGrams + '\'' +
                ", tagOriginalSite='" + tagOriginalSite + '\'' +
                ", tagRecipientAddress='" + tagRecipientAddress + '\'' +
                ", tagUnit='" + tagUnit + '\'' +
                ", tagType='" + tagType + '\'' +
                ", tagPurchaseContractNo='" + tagPurchaseContractNo + '\'' +
                ", orderShippingIdFk='" + orderShippingIdFk + '\'' +
                ", orderShippingId='" + orderShippingId + '\'' +
                ", tagChineseStyleNo='" + tagChineseStyleNo + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", printNo='" + printNo + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", productNo='" + productNo + '\'' +
                ", productName='" + productName + '\'' +
                ", level='" + level + '\'' +
                ", vatNo='" + vatNo + '\'' +
                ", kind='" + kind + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", materialType='" + materialType + '\'' +
                ", remarkStr='" + remarkStr + '\'' +
                ", qrContentStr='" + qrContentStr + '\'' +
                ", numStr='" + numStr + '\'' +
                ", whetherDomestic='" + whetherDomestic + '\'' +
                ", tagRecipientCustomerName='" + tagRecipientCustomerName + '\'' +
                ", tagRecipientPhone='" + tagRecipientPhone + '\'' +
                ", tagDate='" + tagDate + '\'' +
                ", tagGram='" + tagGram + '\'' +
                ", tagMaxWidthInch='" + tagMaxWidthInch + '\'' +
                ", tagMinWidthInch='" + tagMinWidthInch + '\'' +
                ", tagGramsShowType='" + tagGramsShowType + '\'' +
                ", tagWidthShowType='" + tagWidthShowType + '\'' +
                ", tagGarmentFactory='" + tagGarmentFactory + '\'' +
                ", labelCustomize=" + labelCustomize +
                '}';
    }

    public String getTagGram() {
        return tagGram;
    }

    /**
     * Writes tagGram only; tagGrams keeps whatever value it had.
     */
    public void setTagGram(String tagGram) {
        this.tagGram = tagGram;
    }

    public String getTagMaxWidthInch() {
        return tagMaxWidthInch;
    }

    /**
     * Returns priceUnit exactly as last set, or null if setPriceUnit was never called.
     */
    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setTagMaxWidthInch(String tagMaxWidthInch) {
        this.tagMaxWidthInch = tagMaxWidthInch;
    }

    public String getTagMinWidthInch() {
        return tagMinWidthInch;
    }

    public void setTagMinWidthInch(String tagMinWidthInch) {
        this.tagMinWidthInch = tagMinWidthInch;
    }

    /**
     * tagGramsShowType and tagWidthShowType are plain text; nothing here reads them or ties them
     * to tagGrams or tagWidth.
     */
    public String getTagGramsShowType() {
        return tagGramsShowType;
    }

    public void setTagGramsShowType(String tagGramsShowType) {
        this.tagGramsShowType = tagGramsShowType;
    }

    public String getTagWidthShowType() {
        return tagWidthShowType;
    }

    public void setTagWidthShowType(String tagWidthShowType) {
        this.tagWidthShowType = tagWidthShowType;
    }

    public String getImage() {
        return image;
    }

    /**
     * Accepts any text, null or empty included, without checks, as every setter in this class
     * does.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    /**
     * Returns the stored object itself, not a copy, or null when none was set.
     */
    public CustomerLabelBean getLabelCustomize() {
        return labelCustomize;
    }

    public void setLabelCustomize(CustomerLabelBean labelCustomize) {
        this.labelCustomize = labelCustomize;
    }

    /**
     * whetherDomestic is a String rather than a boolean, so callers must compare text values; a
     * new bean returns null here.
     */
    public String getWhetherDomestic() {
        return whetherDomestic;
    }

    public void setWhetherDomestic(String whetherDomestic) {
        this.whetherDomestic = whetherDomestic;
    }

    public String getTagRecipientCustomerName() {
        return tagRecipientCustomerName;
    }

    public void setTagRecipientCustomerName(String tagRecipientCustomerName) {
        this.tagRecipientCustomerName = tagRecipientCustomerName;
    }

    public String getTagRecipientPhone() {
        return tagRecipientPhone;
    }

    public void setTagRecipientPhone(String tagRecipientPhone) {
        this.tagRecipientPhone = tagRecipientPhone;
    }

    public String getTagDate() {
        return tagDate;
    }

    public void setTagDate(String tagDate) {
        this.tagDate = tagDate;
    }

    public String getTagGarmentFactory() {
        return tagGarmentFactory;
    }

    public void setTagGarmentFactory(String tagGarmentFactory) {
        this.tagGarmentFactory = tagGarmentFactory;
    }

    public String getNumStr() {
        return numStr;
    }

    public void setNumStr(String numStr) {
        this.numStr = numStr;
    }

    /**
     * qrContentStr is only stored and returned; no QR encoding happens in this class.
     */
    public String getQrContentStr() {
        return qrContentStr;
    }

    public void setQrContentStr(String qrContentStr) {
        this.qrContentStr = qrContentStr;
    }

    /**
     * Unlike the other getters, this one returns a non-null value on a new bean: the preset notice
     * from the field declaration.
     */
    public String getRemarkStr() {
        return remarkStr;
    }

    /**
     * The replacement is permanent for this instance; the preset notice is not restored when null
     * or an empty string is passed.
     */
    public void setRemarkStr(String remarkStr) {
        this.remarkStr = remarkStr;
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

    public String getGrayNo() {
        return grayNo;
    }

    public void setGrayNo(String grayNo) {
        this.grayNo = grayNo;
    }

    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
    }

    /**
     * productNo is independent of tagProductNo, so reading one says nothing about the other.
     */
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagCompanyName() {
        return tagCompanyName;
    }

    public void setTagCompanyName(String tagCompanyName) {
        this.tagCompanyName = tagCompanyName;
    }

    /**
     * tagOrderNo is unrelated to contractNo and tagPurchaseContractNo; each is set on its own.
     */
    public String getTagOrderNo() {
        return tagOrderNo;
    }

    public void setTagOrderNo(String tagOrderNo) {
        this.tagOrderNo = tagOrderNo;
    }

    public String getTagStyleNo() {
        return tagStyleNo;
    }

    public void setTagStyleNo(String tagStyleNo) {
        this.tagStyleNo = tagStyleNo;
    }

    public String getTagProductNo() {
        return tagProductNo;
    }

    public void setTagProductNo(String tagProductNo) {
        this.tagProductNo = tagProductNo;
    }

    public String getTagIngredient() {
        return tagIngredient;
    }

    public void setTagIngredient(String tagIngredient) {
        this.tagIngredient = tagIngredient;
    }

    public String getTagColorNo() {
        return tagColorNo;
    }

    public void setTagColorNo(String tagColorNo) {
        this.tagColorNo = tagColorNo;
    }

    public String getTagVatNo() {
        return tagVatNo;
    }

    public void setTagVatNo(String tagVatNo) {
        this.tagVatNo = tagVatNo;
    }

    /**
     * Shipping count kept apart from giftNumber; the two are never derived from each other.
     */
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

    /**
     * Roll and package numbers are stored as text, so a value such as "007" keeps its leading
     * zeros.
     */
    public String getTagRollNo() {
        return tagRollNo;
    }

    public void setTagRollNo(String tagRollNo) {
        this.tagRollNo = tagRollNo;
    }

    public String getTagNetWeight() {
        return tagNetWeight;
    }

    public void setTagNetWeight(String tagNetWeight) {
        this.tagNetWeight = tagNetWeight;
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

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getTagGrossWeight() {
        return tagGrossWeight;
    }

    public void setTagGrossWeight(String tagGrossWeight) {
        this.tagGrossWeight = tagGrossWeight;
    }

    /**
     * tagKgMeter is separate from kgMeter; copying one into the other is left to callers.
     */
    public String getTagKgMeter() {
        return tagKgMeter;
    }

    public void setTagKgMeter(String tagKgMeter) {
        this.tagKgMeter = tagKgMeter;
    }

    public String getTagPackageNo() {
        return tagPackageNo;
    }

    public void setTagPackageNo(String tagPackageNo) {
        this.tagPackageNo = tagPackageNo;
    }

    public String getTagWidth() {
        return tagWidth;
    }

    public void setTagWidth(String tagWidth) {
        this.tagWidth = tagWidth;
    }

    public String getTagWidthRequirement() {
        return tagWidthRequirement;
    }

    public void setTagWidthRequirement(String tagWidthRequirement) {
        this.tagWidthRequirement = tagWidthRequirement;
    }

    /**
     * Reads tagGrams, not tagGram; the two getters differ by one letter and return different
     * fields.
     */
    public String getTagGrams() {
        return tagGrams;
    }

    public void setTagGrams(String tagGrams) {
        this.tagGrams = tagGrams;
    }


    public String getTagOriginalSite() {
        return tagOriginalSite;
    }

    public void setTagOriginalSite(String tagOriginalSite) {
        this.tagOriginalSite = tagOriginalSite;
    }


    public String getTagRecipientAddress() {
        return tagRecipientAddress;
    }

    public void setTagRecipientAddress(String tagRecipientAddress) {
        this.tagRecipientAddress = tagRecipientAddress;
    }

    public String getTagUnit() {
        return tagUnit;
    }

    public void setTagUnit(String tagUnit) {
        this.tagUnit = tagUnit;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagPurchaseContractNo() {
        return tagPurchaseContractNo;
    }

    public void setTagPurchaseContractNo(String tagPurchaseContractNo) {
        this.tagPurchaseContractNo = tagPurchaseContractNo;
    }

    /**
     * Returns orderShippingIdFk, which is distinct from the orderShippingId returned by
     * getOrderShippingId.
     */
    public String getOrderShippingIdFk() {
        return orderShippingIdFk;
    }

    public void setOrderShippingIdFk(String orderShippingIdFk) {
        this.orderShippingIdFk = orderShippingIdFk;
    }


    public String getTagChineseStyleNo() {
        return tagChineseStyleNo;
    }

    public void setTagChineseStyleNo(String tagChineseStyleNo) {
        this.tagChineseStyleNo = tagChineseStyleNo;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    /**
     * province, city, area, address and consignee form the unprefixed address, kept apart from the
     * tagRecipient fields.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClothCompany() {
        return clothCompany;
    }

    public void setClothCompany(String clothCompany) {
        this.clothCompany = clothCompany;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMoneyNo() {
        return moneyNo;
    }

    public void setMoneyNo(String moneyNo) {
        this.moneyNo = moneyNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAfterProcess() {
        return afterProcess;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * kgMeter stays text; no unit conversion or rounding is applied on read.
     */
    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getTechType() {
        return techType;
    }

    public void setTechType(String techType) {
        this.techType = techType;
    }

    /**
     * id is separate from tagId and orderShippingId.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagRecipientProvince() {
        return tagRecipientProvince;
    }

    public void setTagRecipientProvince(String tagRecipientProvince) {
        this.tagRecipientProvince = tagRecipientProvince;
    }

    public String getTagRecipientArea() {
        return tagRecipientArea;
    }

    public void setTagRecipientArea(String tagRecipientArea) {
        this.tagRecipientArea = tagRecipientArea;
    }

    public String getTagRecipientCity() {
        return tagRecipientCity;
    }

    public String getTagProductName() {
        return tagProductName;
    }

    public void setTagProductName(String tagProductName) {
        this.tagProductName = tagProductName;
    }

    public String getLabelCustomizeIdFk() {
        return labelCustomizeIdFk;
    }

    public void setLabelCustomizeIdFk(String labelCustomizeIdFk) {
        this.labelCustomizeIdFk = labelCustomizeIdFk;
    }

    public String getTagProductNameAndNo() {
        return tagProductNameAndNo;
    }

    public void setTagProductNameAndNo(String tagProductNameAndNo) {
        this.tagProductNameAndNo = tagProductNameAndNo;
    }

    /**
     * Though placed apart from its getter, this writes the same tagRecipientCity field that
     * getTagRecipientCity reads.
     */
    public void setTagRecipientCity(String tagRecipientCity) {
        this.tagRecipientCity = tagRecipientCity;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getOrderShippingId() {
        return orderShippingId;
    }

    public void setOrderShippingId(String orderShippingId) {
        this.orderShippingId = orderShippingId;
    }

    /**
     * Returns the price text unchanged; because nothing parses it, a value such as "12.50" keeps
     * its trailing zero, and conversion to a number is left to the caller.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
