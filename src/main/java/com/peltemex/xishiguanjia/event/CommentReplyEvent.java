package com.peltemex.xishiguanjia.event;

import com.peltemex.xishiguanjia.bean.ShareCommentBean;

/**
 * The user chose to reply to a comment.
 */
public class CommentReplyEvent {

    public final ShareCommentBean comment;

    public CommentReplyEvent(ShareCommentBean comment) {
        this.comment = comment;
    }
}
