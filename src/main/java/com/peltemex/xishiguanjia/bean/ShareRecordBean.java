package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * What was shared, where to and by whom; saved to the server after a share.
 */
public class ShareRecordBean implements Serializable {
    public static final int SHARE_CHANNELS_SINA = 1;
    public static final int SHARE_CHANNELS_WINXIN = 2;

    public Long userId;
    public Long shareInfoId;
    public String originalLink;
    public String shortLink;
    public String shareTitle;
    public String shareContent;
    public int channels;
    /** The signed-in user who shared. */
    public Long reference10;
}
