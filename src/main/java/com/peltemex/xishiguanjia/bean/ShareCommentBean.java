/*
 * Read-only comment data: each field has only a getter, so an instance holds only what was
 * received.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * A comment shown under a share, with its author.
 */
public class ShareCommentBean implements Serializable {
    private Long id;
    private String memo;
    /** The author's user id. */
    private String viewUserId;
    /**
     * The author's display name and head image path, shown with the comment; like the other
     * fields, null when absent.
     */
    private String nickname;
    private String headOri;
    private Date createTime;

    public Long getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getViewUserId() {
        return viewUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadOri() {
        return headOri;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
