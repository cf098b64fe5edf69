/*
 * Mutable holder for one piece of text plus three flags, light, newly added and deleted, and the
 * operator name recorded for a deletion; the overloaded constructors fill progressively more of
 * these and leave the rest at their defaults, with every flag false.
 */
package com.talvanix.superfollower.bean;

public class textBean {
    private String content;
    private boolean isLight = false;
    private boolean newAdd = false;
    private boolean isDeleted = false;

    /**
     * Starts non-null, though setDeleteOperatorName and the five-argument constructor accept null.
     */
    private String deleteOperatorName = "";

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getDeleteOperatorName() {
        return deleteOperatorName;
    }

    public void setDeleteOperatorName(String deleteOperatorName) {
        this.deleteOperatorName = deleteOperatorName;
    }

    public boolean isNewAdd() {
        return newAdd;
    }

    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isLight() {
        return isLight;
    }

    public void setLight(boolean light) {
        isLight = light;
    }


    /**
     * Leaves content null and every flag false.
     */
    public textBean() {
    }

    public textBean(String content) {
        this.content = content;
        this.isLight = false;
        this.newAdd = false;
    }

    /**
     * The Boolean parameters here and in the longer constructors are unboxed into primitive
     * fields, so passing null for any of them throws NullPointerException.
     */
    public textBean(String content, Boolean isLight) {
        this.content = content;
        this.isLight = isLight;
        this.newAdd = false;
    }

    public textBean(String content, Boolean isLight, Boolean newAdd) {
        this.content = content;
        this.isLight = isLight;
        this.newAdd = newAdd;
    }

    public textBean(String content, Boolean isLight, Boolean newAdd, Boolean isDeleted, String deleteOperatorName) {
        this.content = content;
        this.isLight = isLight;
        this.newAdd = newAdd;
        this.isDeleted = isDeleted;
        this.deleteOperatorName = deleteOperatorName;
    }

    @Override
    public String toString() {
        // Prints only content and isLight; newAdd, isDeleted and deleteOperatorName never appear
        // in this output.
        return "textBean{" +
                "content='" + content + '\'' +
                ", isLight=" + isLight +
                '}';
    }
}
