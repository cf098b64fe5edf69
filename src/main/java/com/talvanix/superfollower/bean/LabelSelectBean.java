/*
 * Holds a list of ResultBean groups, each pairing a size string with its own list of
 * CustomerLabelBean entries.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class LabelSelectBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The getter and setter are named after labelCustomizeList, so the bean property is
         * labelCustomizeList even though the element type is CustomerLabelBean.
         */
        private List<CustomerLabelBean> labelCustomizeList;

        private String size;

        public List<CustomerLabelBean> getLabelCustomizeList() {
            return labelCustomizeList;
        }

        public void setLabelCustomizeList(List<CustomerLabelBean> labelCustomizeList) {
            this.labelCustomizeList = labelCustomizeList;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
