/*
 * Holds a list of feedback summaries, each a ResultBean with only an id and content.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Only this inner row is Serializable, not the outer wrapper, so single rows can be serialized
     * but the whole response cannot. Both fields are Strings.
     */
    public static class ResultBean implements Serializable {

        private String id;

        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
