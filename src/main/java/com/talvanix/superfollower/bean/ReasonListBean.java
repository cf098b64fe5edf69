/*
 * Pairs a content string with a code string in a Serializable bean. With no serialVersionUID
 * declared, changing its fields changes the computed serialization identity.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class ReasonListBean implements Serializable {

    private String content;

    private String code;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
