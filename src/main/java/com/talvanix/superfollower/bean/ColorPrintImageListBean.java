/*
 * Holds one image entry as a mutable, serializable bean. It stores an image string, color, print
 * and gray numbers, background and gray colors, addSoft, edgeType and whetherArrange. It also
 * keeps three parallel price groups (plain, cost and dollar), each with a tax flag, unit price,
 * unit and price unit, all as text. Nothing here parses or checks a value. Every field except
 * isShowEdit starts null and changes only through its setter.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class ColorPrintImageListBean implements Serializable{

    /**
     * Leaves every field null except isShowEdit, which its initializer sets to false.
     */
    public ColorPrintImageListBean() {
    }

    /**
     * Sets only image. Every other field keeps its default, so an entry built this way has no
     * price, color or print data until setters fill it.
     */
    public ColorPrintImageListBean(String image) {
        this.image = image;
    }

    /**
     * priceUnit, unitPrice, unit and whetherIncludeTax form the plain price group. The cost and
     * dollar groups repeat the same four fields with a prefix, and the class keeps no link between
     * the groups, so setting one group never changes another.
     */
    private String priceUnit;
    private String costPriceUnit;
    private String dollarWhetherIncludeTax;
    private String dollarUnitPrice;
    private String dollarUnit;
    private String dollarPriceUnit;
    private String colorNo;
    private String printNo;
    private String backgroundColor;
    private String grayColor;
    private String grayNo;
    private String addSoft;
    private String image;
    private String whetherIncludeTax;
    private String unitPrice;
    private String unit;
    /**
     * Boxed Boolean, so a setter may store null. After that, both getters return null rather than
     * false, and unboxing the result into a boolean would throw NullPointerException.
     */
    private Boolean isShowEdit = false;//页面是否需要显示编辑按钮

    /**
     * 绣花图样信息 边的形状  costWhetherIncludeTax costUnitPrice  costUnit
     */
    private String edgeType;
    private String costWhetherIncludeTax;
    private String costUnitPrice;
    private String costUnit;


    public String getEdgeType() {
        return edgeType;
    }

    public void setEdgeType(String edgeType) {
        this.edgeType = edgeType;
    }

    /**
     * getShowEdit/setShowEdit and getIsShowEdit/setIsShowEdit both read and write this one field,
     * so a value set through either pair is seen through the other.
     */
    public Boolean getShowEdit() {
        return isShowEdit;
    }

    public void setShowEdit(Boolean showEdit) {
        isShowEdit = showEdit;
    }

    /**
     * A plain text field like the others, with its own getter and setter further down. It does not
     * appear in toString.
     */
    private String whetherArrange;

    public Boolean getIsShowEdit() {
        return isShowEdit;
    }

    public void setIsShowEdit(Boolean showEdit) {
        isShowEdit = showEdit;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getCostPriceUnit() {
        return costPriceUnit;
    }

    public void setCostPriceUnit(String costPriceUnit) {
        this.costPriceUnit = costPriceUnit;
    }

    public String getDollarWhetherIncludeTax() {
        return dollarWhetherIncludeTax;
    }

    public void setDollarWhetherIncludeTax(String dollarWhetherIncludeTax) {
        this.dollarWhetherIncludeTax = dollarWhetherIncludeTax;
    }

    public String getWhetherArrange() {
        return whetherArrange;
    }

    public void setWhetherArrange(String whetherArrange) {
        this.whetherArrange = whetherArrange;
    }

    public String getDollarUnitPrice() {
        return dollarUnitPrice;
    }

    public void setDollarUnitPrice(String dollarUnitPrice) {
        this.dollarUnitPrice = dollarUnitPrice;
    }

    public String getDollarUnit() {
        return dollarUnit;
    }

    public void setDollarUnit(String dollarUnit) {
        this.dollarUnit = dollarUnit;
    }

    public String getDollarPriceUnit() {
        return dollarPriceUnit;
    }

    public void setDollarPriceUnit(String dollarPriceUnit) {
        this.dollarPriceUnit = dollarPriceUnit;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCostWhetherIncludeTax() {
        return costWhetherIncludeTax;
    }

    public void setCostWhetherIncludeTax(String costWhetherIncludeTax) {
        this.costWhetherIncludeTax = costWhetherIncludeTax;
    }

    public String getCostUnitPrice() {
        return costUnitPrice;
    }

    public void setCostUnitPrice(String costUnitPrice) {
        this.costUnitPrice = costUnitPrice;
    }

    public String getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(String costUnit) {
        this.costUnit = costUnit;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Wraps each string value in single quotes, so a null field prints as 'null', the same as
        // the text "null". isShowEdit prints without quotes. edgeType and whetherArrange are not
        // included.
        return "ColorPrintImageListBean{" +
                "priceUnit='" + priceUnit + '\'' +
                ", costPriceUnit='" + costPriceUnit + '\'' +
                ", dollarWhetherIncludeTax='" + dollarWhetherIncludeTax + '\'' +
                ", dollarUnitPrice='" + dollarUnitPrice + '\'' +
                ", dollarUnit='" + dollarUnit + '\'' +
                ", dollarPriceUnit='" + dollarPriceUnit + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", printNo='" + printNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", image='" + image + '\'' +
                ", whetherIncludeTax='" + whetherIncludeTax + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", unit='" + unit + '\'' +
                ", costWhetherIncludeTax='" + costWhetherIncludeTax + '\'' +
                ", costUnitPrice='" + costUnitPrice + '\'' +
                ", costUnit='" + costUnit + '\'' +
                ", isShowEdit=" + isShowEdit +
                '}';
    }
}
