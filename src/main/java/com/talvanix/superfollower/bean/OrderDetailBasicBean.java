/*
 * Holds order detail as a list of title/content pairs under result.detailList. Entries keep
 * whatever order the list had when it was set.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class OrderDetailBasicBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<DetailListBean> detailList;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * Each entry is one free-text label and its value. Neither is checked, so either may be
         * null.
         */
        public static class DetailListBean {

            private String title;

            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
