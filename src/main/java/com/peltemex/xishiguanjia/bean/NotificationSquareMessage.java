/*
 * Holds the four values a square-message notification needs, each with a getter and setter. All
 * are objects, so an unset field reads as null rather than zero.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * A pushed square message to show as a notification; id is the message's id.
 */
public class NotificationSquareMessage implements Serializable {
    private Long id;
    /**
     * A Long rather than a primitive, so a missing type stays null.
     */
    private Long type;
    private String title;
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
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
