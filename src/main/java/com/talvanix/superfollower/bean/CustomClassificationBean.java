/*
 * Wraps a list of ResultBean entries, each holding content text and two type identifiers, through
 * plain accessors.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested ResultBean implements Serializable and this wrapper does not, so serializing the
 * wrapper throws NotSerializableException, while single entries can still be serialized.
 */
public class CustomClassificationBean {

    /**
     * Null until setResult is called.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String content;

        private String sampleTypeId;

        private String customizeOrderTypeId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSampleTypeId() {
            return sampleTypeId;
        }

        public void setSampleTypeId(String sampleTypeId) {
            this.sampleTypeId = sampleTypeId;
        }

        public String getCustomizeOrderTypeId() {
            return customizeOrderTypeId;
        }

        public void setCustomizeOrderTypeId(String customizeOrderTypeId) {
            this.customizeOrderTypeId = customizeOrderTypeId;
        }
    }
}
