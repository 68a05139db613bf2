/*
 * A serializable holder for one team video as the server lists it: id, title, video address, small
 * cover and reference1, readable only through getters, with no setters here.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * A video in a team's video list.
 */
public class TeamVideoBean implements Serializable {
    private Long id;
    private String title;
    private String videoPath;
    /** Small cover image. */
    private String videoSmallPath;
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

    public String getVideoSmallPath() {
        return videoSmallPath;
    }

    public String getReference1() {
        return reference1;
    }
}
