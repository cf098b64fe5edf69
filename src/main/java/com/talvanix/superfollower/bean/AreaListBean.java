/*
 * Serializable holder for a warehouse area entry: a warehouse id, a name and a selection flag,
 * each reached through a plain getter and setter.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class AreaListBean implements Serializable {

    private String warehouseId;

    private String name;

    /**
     * Primitive boolean, so it is false until setSelected is called and can never be null.
     */
    private boolean isSelected;

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
