/*
 * Carries one shipping-request line made of these parts: text that identifies the goods by colour,
 * print, grade, material and product, its quantity and unit, several prices, and ids that link it
 * to factory stock and a process. It is a flat mutable holder with a getter and setter per field
 * and no derived values. Nothing keeps the separate prices or quantities consistent with one
 * another. It implements Serializable, and because every field is a String, an instance can be
 * written with ObjectOutputStream and read back whole.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class ShippingRequestsBean implements Serializable {

    /**
     * addSoft : 增软
     * colorNo : 色号
     * kgMeter : 公斤或者米
     * level : 等级
     * price : 价格
     * printNo : 印号
     * unit : 单位
     * vatNo : 字号
     * volume : 体积
     */

    private String addSoft;//增软
    private String colorNo;//色号
    private String kgMeter;//公斤或者米
    private String level;//等级
    /**
     * The general price is stored apart from the three unit prices below; no method reads one to
     * fill another.
     */
    private String price;//价格
    private String printNo;//印号
    private String unit;//单位
    private String vatNo;//字号
    private String volume;//体积
    private String factoryStockId;//库存ID
    /**
     * Free text with no restricted set of values, so callers must agree on the exact strings used.
     */
    private String stockType;//库存的盘点类型（是否是尾货，非尾货）
    /**
     * A count kept as text; parsing it, e.g. Integer.parseInt("5") giving 5, is left to callers
     * and throws NumberFormatException on non-numeric content.
     */
    private String vatNumber;//字库数量
    private String afterProcess;//流程id

    private String materialType;//材质类型
    private String costUnitPrice;       //下单单价
    private String shippingUnitPrice;   //开单单价
    private String factoryUnitPrice;    //出货单价


    private String productName;//品名名称
    /**
     * Together with factoryStockId and afterProcess, this ties the request to records held
     * elsewhere; the bean itself never looks them up.
     */
    private String processShippingId;//流程出货ID

    private String backgroundColor;//底色
    private String seaShipment; //是否是海外订单
    private String productNo;//商品编号

    /**
     * The three unit-price accessors pass the String straight through; no rounding, currency or
     * numeric format is applied.
     */
    public String getCostUnitPrice() {
        return costUnitPrice;
    }

    public void setCostUnitPrice(String costUnitPrice) {
        this.costUnitPrice = costUnitPrice;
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

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getFactoryStockId() {
        return factoryStockId;
    }

    public void setFactoryStockId(String factoryStockId) {
        this.factoryStockId = factoryStockId;
    }

    public String getAfterProcess() {
        return afterProcess;
    }
    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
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

    public String getProcessShippingId() {
        return processShippingId;
    }

    public void setProcessShippingId(String processShippingId) {
        this.processShippingId = processShippingId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getSeaShipment() {
        return seaShipment;
    }

    public void setSeaShipment(String seaShipment) {
        this.seaShipment = seaShipment;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getColorNo() {
        return colorNo;
    }

    public void setColorNo(String colorNo) {
        this.colorNo = colorNo;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    /**
     * Stores the quantity as given; it is not checked against kgMeter or unit.
     */
    public void setVolume(String volume) {
        this.volume = volume;
    }

}
