/*
 * Groups a string key, two integer scope fields and an untyped value, with toString printing all
 * four.
 */
package com.talvanix.superfollower.bean;

public class PublicDefaultBean {

    private String key;
    private int scopeAccount;
    /**
     * scopeDevice starts at 2 while scopeAccount takes the int default 0, so a fresh bean prints
     * scopeAccount=0, scopeDevice=2.
     */
    private int scopeDevice=2;
    /**
     * Declared as Object, so any type can be stored and a caller must cast it on read.
     */
    private Object value;

    @Override
    public String toString() {
        // The printed label reads DefaultBean rather than the class name, and a null key prints as
        // key='null'.
        return "DefaultBean{" +
                "key='" + key + '\'' +
                ", scopeAccount=" + scopeAccount +
                ", scopeDevice=" + scopeDevice +
                ", value=" + value +
                '}';
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getScopeAccount() {
        return scopeAccount;
    }

    public void setScopeAccount(int scopeAccount) {
        this.scopeAccount = scopeAccount;
    }

    public int getScopeDevice() {
        return scopeDevice;
    }

    public void setScopeDevice(int scopeDevice) {
        this.scopeDevice = scopeDevice;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
