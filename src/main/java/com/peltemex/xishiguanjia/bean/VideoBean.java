package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * One of a user's videos, as the video list answers it.
 */
public class VideoBean implements Serializable {
    /** Checked in batch mode; never sent. */
    public boolean isSelected;

    private Long id;
    private String title;
    private String videoPath;
    /** Cover image of the video. */
    private String videoPathOri;
    private String reference1;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoPathOri() {
        return videoPathOri;
    }

    public String getReference1() {
        return reference1;
    }
}
