/*
 * Holds a material detail result: an image string, a list of title/content lines and a list of
 * ProductStockVatBean stock entries, all reached through getResult(). The three members are set
 * separately and none is derived from another, so a result may carry lines without stock or the
 * reverse, and any member may be null.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class TaskDetailMaterialBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A plain String with no format check; an empty or null value passes through unchanged.
         */
        private String image;

        private List<ResponseListBean> responseList;

        private List<ProductStockVatBean> stockList;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public List<ResponseListBean> getResponseList() {
            return responseList;
        }

        public void setResponseList(List<ResponseListBean> responseList) {
            this.responseList = responseList;
        }

        public List<ProductStockVatBean> getStockList() {
            return stockList;
        }

        public void setStockList(List<ProductStockVatBean> stockList) {
            this.stockList = stockList;
        }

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
