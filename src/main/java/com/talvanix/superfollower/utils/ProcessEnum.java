/*
 * Maps status numbers to labels; the numbers run 0 to 3 and then 7 and 8, so 4 to 6 have no entry
 * and index() returns null for them.
 */
package com.talvanix.superfollower.utils;

/**
 * 发货任务（shippingSpotDelivery）的状态编号与名称
 */
public enum ProcessEnum {
    NOTSTART(0, "未开始"),
    UNDERWAY(1, "进行中"),
    FACTORYOUT(2, "出厂"),
    FINISHED(3, "已完成"),
    DELIVERED(7, "已发货"),
    CANCELSTORE(8, "撤单入仓");

    private final int index;
    private final String name;

    ProcessEnum(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the label; the inherited name() still returns the constant's identifier, such as
     * FINISHED.
     */
    public String getName() {
        return name;
    }

    /** 按编号查找，没有时为 null */
    public static ProcessEnum index(int index) {
        for (ProcessEnum e : values()) {
            if (e.index == index) return e;
        }
        return null;
    }
}
