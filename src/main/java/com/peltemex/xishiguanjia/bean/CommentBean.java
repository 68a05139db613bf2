package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * A comment on a share, or a reply to one of its comments, as it is sent.
 */
public class CommentBean implements Serializable {
    private Long shareId;
    private String memo;
    /** 1 for a reply, 0 for a plain comment. */
    private Integer isReply;
    private Long replyCommentId;
    private Long replyUserId;
    /** The sender. */
    private Long viewUserId;

    public Long getShareId() {
        return shareId;
    }

    public void setShareId(Long shareId) {
        this.shareId = shareId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setIsReply(Integer isReply) {
        this.isReply = isReply;
    }

    public Long getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(Long replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public Long getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(Long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setViewUserId(Long viewUserId) {
        this.viewUserId = viewUserId;
    }
}
