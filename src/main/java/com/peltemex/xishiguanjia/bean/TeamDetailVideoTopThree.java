package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * One of the first videos of a team, shown on the team page.
 */
public class TeamDetailVideoTopThree implements Serializable {
    private String title;
    private String videoSmallPath;

    public String getTitle() {
        return title;
    }

    public String getVideoSmallPath() {
        return videoSmallPath;
    }
}
