package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * The server's answer to a share request: the texts and links to share and which image goes
 * with them.
 */
public class ShareRequestResultBean implements Serializable {
    /** headPic value meaning: share the caller's own image instead of picAddress. */
    public static final int SHARE_IMG_TYPE_DEFAULT = 0;

    public Long id;
    public int headPic;
    public String picAddress;
    public String shareTitle;
    public String shareContent;
    /** The short link. */
    public String reference1;
    /** The original link, which is the one shared. */
    public String reference2;
}
