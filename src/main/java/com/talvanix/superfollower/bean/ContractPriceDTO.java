/*
 * Holds one contract price line as six strings: priceRemark, unitPrice, kgMeter, unit, amount and
 * a tax flag. No field is computed from another, so amount is not derived from unitPrice and stays
 * null until set.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class ContractPriceDTO implements Serializable {

    private String priceRemark;
    /**
     * Text rather than a number, so formatting such as decimal places is kept exactly as supplied.
     */
    private String unitPrice;
    private String kgMeter;
    private String unit;
    private String amount;
    private String whetherIncludeTax;

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getPriceRemark() {
        return priceRemark;
    }

    public void setPriceRemark(String priceRemark) {
        this.priceRemark = priceRemark;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
