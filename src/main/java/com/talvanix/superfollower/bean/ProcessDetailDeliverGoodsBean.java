/*
 * Pairs a content String with a selected flag that starts false; the getter is named getSelected
 * rather than isSelected.
 */
package com.talvanix.superfollower.bean;

public class ProcessDetailDeliverGoodsBean {

    private String content;

    private boolean selected;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
