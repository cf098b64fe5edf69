/*
 * Holds a list of ResultBean entries, each describing one print number and colour number with
 * their gram and width data, all as Strings behind plain getters and setters. Nothing is computed
 * or checked here, and the list itself is returned as the stored reference and may be null.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class PrintColorNo {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String backgroundColor;

        private String colorNo;

        /**
         * gram and grams are two separate fields; nothing in this class relates one to the other
         * or picks which one to show.
         */
        private String gram;

        private String grams;

        /**
         * Show types are raw text; the class enforces no set of values and does not use them to
         * choose between fields.
         */
        private String gramsShowType;

        /**
         * The inch bounds are text, so nothing here checks that the minimum is below the maximum
         * or that width falls between them; comparing them needs parsing first.
         */
        private String maxWidthInch;

        private String minWidthInch;

        private String printNo;

        private String width;

        /**
         * Separate from width and from the inch bounds, with no link enforced between them.
         */
        private String widthRequirement;

        private String widthShowType;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getGram() {
            return gram;
        }

        public void setGram(String gram) {
            this.gram = gram;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getGramsShowType() {
            return gramsShowType;
        }

        public void setGramsShowType(String gramsShowType) {
            this.gramsShowType = gramsShowType;
        }

        public String getMaxWidthInch() {
            return maxWidthInch;
        }

        public void setMaxWidthInch(String maxWidthInch) {
            this.maxWidthInch = maxWidthInch;
        }

        public String getMinWidthInch() {
            return minWidthInch;
        }

        public void setMinWidthInch(String minWidthInch) {
            this.minWidthInch = minWidthInch;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getWidthRequirement() {
            return widthRequirement;
        }

        public void setWidthRequirement(String widthRequirement) {
            this.widthRequirement = widthRequirement;
        }

        public String getWidthShowType() {
            return widthShowType;
        }

        public void setWidthShowType(String widthShowType) {
            this.widthShowType = widthShowType;
        }
    }
}
