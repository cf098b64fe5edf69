/*
 * Wraps a list of name and code pairs, both stored as strings. The list may be null or empty.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class StepProcessStatus {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String name;

        /**
         * The code is a string, so compare it with equals rather than ==.
         */
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
