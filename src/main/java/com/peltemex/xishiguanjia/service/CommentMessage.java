/*
 * Serializable holder for the title, text and share id of a comment push. CommentNotifyTask fills
 * it from the message attributes and uses the share id as the notification id.
 */
package com.peltemex.xishiguanjia.service;

import java.io.Serializable;

/**
 * 
 * 评论消息体
 * 
 */
final class CommentMessage implements Serializable
{
    private String title;
    
    private String content;

    /**
     * Boxed, but CommentNotifyTask always sets it from an int before unboxing it for
     * NotificationManager.notify.
     */
    private Integer shareId;
    
    public final String getTitle()
    {
        return title;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }
    
    public final String getContent()
    {
        return content;
    }
    
    public final void setContent(String content)
    {
        this.content = content;
    }

    public final Integer getShareId()
    {
        return shareId;
    }

    public final void setShareId(Integer shareId)
    {
        this.shareId = shareId;
    }
}
