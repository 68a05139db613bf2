package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * One of the first pictures of a team's album, shown on the team page.
 */
public class TeamDetailAlbumTopThree implements Serializable {
    private String imgSmallPath;

    public String getImgSmallPath() {
        return imgSmallPath;
    }
}
