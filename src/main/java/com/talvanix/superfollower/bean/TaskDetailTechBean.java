/*
 * Holds technology detail results: ResultBean carries its own title and content plus a list of
 * TechResponseListBean groups, and each group pairs an image string with its own list of
 * title/content lines. Reading one line takes getResult(), getTechResponseList(), a group,
 * getResponseList() and an index, and every step can give null. The top-level title and content
 * are separate from the lines inside the groups; nothing here copies one into the other.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class TaskDetailTechBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<TechResponseListBean> techResponseList;

        private String title;

        private String content;

        public List<TechResponseListBean> getTechResponseList() {
            return techResponseList;
        }

        public void setTechResponseList(List<TechResponseListBean> techResponseList) {
            this.techResponseList = techResponseList;
        }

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

        /**
         * A group keeps one image next to its lines, so the image belongs to the group rather than
         * to any single line.
         */
        public static class TechResponseListBean {

            private List<ResponseListBean> responseList;

            private String image;

            public List<ResponseListBean> getResponseList() {
                return responseList;
            }

            public void setResponseList(List<ResponseListBean> responseList) {
                this.responseList = responseList;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * A distinct type from the ResponseListBean in TaskDetailMaterialBean despite having
             * the same two fields, so values must be copied field by field to move between them.
             */
            public static class ResponseListBean {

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
}
