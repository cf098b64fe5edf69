package com.talvanix.superfollower.bean;

/**
 * An entry of an option picker: its index and the text the wheel shows.
 */
public class SelectItemBean {

    private int id;

    private String name;

    public SelectItemBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
