/*
 * Holds the state of one point: four boolean flags and an int location, each false or 0 until its
 * setter runs. No rule links the flags, so isLeft and isRight can both be true at once.
 */
package com.talvanix.superfollower.bean;

public class PointBean {

    /**
     * The is prefix is on the fields only; the accessors are isInterval and setInterval, so bean
     * introspection sees a property named interval.
     */
    private boolean isInterval;

    private boolean isLeft;

    private boolean isRight;

    private boolean isSelected;

    private int location;

    public boolean isInterval() {
        return isInterval;
    }

    public void setInterval(boolean isInterval) {
        this.isInterval = isInterval;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean isLeft) {
        this.isLeft = isLeft;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean isRight) {
        this.isRight = isRight;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
