/*
 * Describes one factory as a flat set of thirteen String fields, each with a plain getter and
 * setter. The fields cover id, company id, name, abbreviation, address, contacts, phone,
 * contractor, price, unit and a tax flag. The class implements Serializable and every field is a
 * String, so a whole instance can pass through Java serialization as is.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class FactoryListBean implements Serializable {

    private String address;

    /**
     * contactsShow and phoneShow sit beside factoryContacts and tel. Nothing here links the two
     * pairs, so setting one leaves the other unchanged.
     */
    private String contactsShow;

    private String contractor;

    private String factoryAbbreviation;

    private String factoryCompanyId;

    private String factoryContacts;

    private String factoryId;

    private String factoryName;

    private String factoryUnit;

    private String phoneShow;

    /**
     * Price is a string, so its numeric form or sign is not checked here. Callers parse it and
     * must handle null or empty text.
     */
    private String price;

    private String tel;

    /**
     * Stored as free text, not a boolean, so the class accepts any value and callers decide what
     * each value means.
     */
    private String whetherIncludeTax;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactsShow() {
        return contactsShow;
    }

    public void setContactsShow(String contactsShow) {
        this.contactsShow = contactsShow;
    }

    public String getContractor() {
        return contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public String getFactoryAbbreviation() {
        return factoryAbbreviation;
    }

    public void setFactoryAbbreviation(String factoryAbbreviation) {
        this.factoryAbbreviation = factoryAbbreviation;
    }

    public String getFactoryCompanyId() {
        return factoryCompanyId;
    }

    public void setFactoryCompanyId(String factoryCompanyId) {
        this.factoryCompanyId = factoryCompanyId;
    }

    public String getFactoryContacts() {
        return factoryContacts;
    }

    public void setFactoryContacts(String factoryContacts) {
        this.factoryContacts = factoryContacts;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryUnit() {
        return factoryUnit;
    }

    public void setFactoryUnit(String factoryUnit) {
        this.factoryUnit = factoryUnit;
    }

    public String getPhoneShow() {
        return phoneShow;
    }

    public void setPhoneShow(String phoneShow) {
        this.phoneShow = phoneShow;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }
}
