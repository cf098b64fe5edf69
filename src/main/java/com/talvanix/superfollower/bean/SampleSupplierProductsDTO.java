/*
 * Holds one supplier product row, with product number, price, tax flag, unit and remark all as
 * text, plus a boolean selection flag that starts false. The accessors only store and return
 * fields.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class SampleSupplierProductsDTO implements Serializable {

    private String productNo;
    private String price;

    private boolean isSelected;

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Follows the is/set naming for a boolean property called selected, so the field isSelected is
     * reached through isSelected() and setSelected().
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSupplierWhetherIncludeTax() {
        return supplierWhetherIncludeTax;
    }

    public void setSupplierWhetherIncludeTax(String supplierWhetherIncludeTax) {
        this.supplierWhetherIncludeTax = supplierWhetherIncludeTax;
    }

    public String getSupplierUnit() {
        return supplierUnit;
    }

    public void setSupplierUnit(String supplierUnit) {
        this.supplierUnit = supplierUnit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String supplierWhetherIncludeTax;
    private String supplierUnit;
    private String remark;
}
