/*
 * Holds two name-and-value pairs, indicatorName with indicatorValue and name with content, each
 * field stored and returned unchanged.
 */
package com.talvanix.superfollower.bean;

public class SampleCustomizeRemarkDTO {

    /**
     * The two pairs are independent: setting one does not fill or clear the other, so callers
     * decide which pair a given entry uses.
     */
    private String indicatorName;

    private String indicatorValue;

    private String name;

    private String content;

    public String getIndicatorName() {
        return indicatorName;
    }

    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public String getIndicatorValue() {
        return indicatorValue;
    }

    public void setIndicatorValue(String indicatorValue) {
        this.indicatorValue = indicatorValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
