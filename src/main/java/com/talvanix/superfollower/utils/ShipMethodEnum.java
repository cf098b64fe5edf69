/*
 * Maps ship method numbers 1 to 4 to labels; index() scans the constants and returns null for any
 * other number, such as 0.
 */
package com.talvanix.superfollower.utils;

/**
 * 发货方式编号（shipMethod）与名称，"2" 为客户自提
 */
public enum ShipMethodEnum {
    DELIVERY(1, "送货"),
    PICKUP(2, "自提"),
    LOGISTICS(3, "物流"),
    OTHER(4, "其他");

    private final int index;
    private final String name;

    ShipMethodEnum(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** 按编号查找，没有时为 null */
    public static ShipMethodEnum index(int index) {
        for (ShipMethodEnum e : values()) {
            if (e.index == index) return e;
        }
        return null;
    }
}
