/*
 * Stores a title and content pair set through the two-argument constructor; there is no
 * no-argument constructor, so every instance starts with the values given, which may be null, and
 * the setters can replace either later.
 */
package com.talvanix.superfollower.bean;

/**
 * One "title：content" line of a destination's details.
 */
public class TaskDetailDestinationTextBean {

    private String title;

    private String content;

    public TaskDetailDestinationTextBean(String title, String content) {
        this.title = title;
        this.content = content;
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
}
