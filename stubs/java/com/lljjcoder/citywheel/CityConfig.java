/*
 * Stand-in for the citypicker library (not served by any registry): the CityPickerView's settings;
 * showGAT lists Hong Kong, Macao and Taiwan among the provinces.
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    private boolean showGAT;

    public boolean isShowGAT() {
        return showGAT;
    }

    public void setShowGAT(boolean showGAT) {
        this.showGAT = showGAT;
    }

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
