/*
 * Serializable holder for label text: consignee and address parts, mill and country names, tag,
 * color, print and greige numbers, finishing, date, material, product, batch, width, weight and
 * length. It also carries free-form label, grams, order, remark, QR, quantity, unit and color
 * strings. Every field is a String initialised to an empty string, so each getter on a fresh bean
 * returns "" rather than null. Setters store whatever they receive without checks or conversion,
 * including null, which then replaces the empty default.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class PublicLabelBean implements Serializable {

    /**
     * Starting from an empty string means that string concatenation with an unset field adds
     * nothing, where a null field would add the text null.
     */
    private String consignee = "";// 收货人
    private String address = "";//收货地址
    private String province = "";//省
    private String area = "";//区
    private String city = "";//市
    private String clothCompany = "";//布料厂名
    private String country = "";//国家名字
    private String moneyNo = "";//吊牌号
    private String colorNo = "";//色号
    private String backgroundColor = "";//底色
    private String printNo = "";//印花号
    private String addSoft = "";//加柔
    private String grayNo = "";//坯布号
    private String grayColor = "";//坯布色号
    /**
     * The date is kept as a string, so its format is whatever the caller supplies, and it is never
     * parsed here.
     */
    private String date = "";//日期
    private String materialType = "";//材质类别
    private String productName="";//产品类型
    private String vatNo = "";//缸号
    private String width = "";//门幅
    /**
     * kgMeter and volume are text, not numbers, so units and number formats come from the caller
     * and no arithmetic happens in this class.
     */
    private String kgMeter = "";//克/米
    private String volume = "";//米/码数
    private String labelStr = "";
    private String grams = "";
    private String orderNo = "";
    private String remarkStr = "";//备注
    /**
     * Stored as plain text only; nothing in this class turns it into a QR image or checks its
     * length.
     */
    private String qrContentStr = "";
    /**
     * numStr and unitStr are separate strings, so a quantity and its unit must be joined by
     * whoever reads them.
     */
    private String numStr = "";
    private String unitStr = "";
    private String publicColorStr = "";

    public String getLabelStr() {
        return labelStr;
    }

    /**
     * Accepts null, after which getLabelStr returns null instead of the empty default, unlike a
     * field that was never set; the same holds for every setter below.
     */
    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRemarkStr() {
        return remarkStr;
    }

    public void setRemarkStr(String remarkStr) {
        this.remarkStr = remarkStr;
    }

    public String getQrContentStr() {
        return qrContentStr;
    }

    public void setQrContentStr(String qrContentStr) {
        this.qrContentStr = qrContentStr;
    }

    public String getNumStr() {
        return numStr;
    }

    public void setNumStr(String numStr) {
        this.numStr = numStr;
    }

    public String getUnitStr() {
        return unitStr;
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
    }

    public String getPublicColorStr() {
        return publicColorStr;
    }

    public void setPublicColorStr(String publicColorStr) {
        this.publicColorStr = publicColorStr;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
