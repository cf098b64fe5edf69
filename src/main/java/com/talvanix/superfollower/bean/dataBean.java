/*
 * Plain mutable holder of three strings, width, background and content, each null until its setter
 * runs; width is stored as text, not as a number.
 */
package com.talvanix.superfollower.bean;

public class dataBean {

    private String width;

    private String background;

    private String content;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
