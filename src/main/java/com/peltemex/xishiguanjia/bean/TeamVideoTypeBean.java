package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * A video category of a team: its cover image and who made it.
 */
public class TeamVideoTypeBean implements Serializable {
    private Long id;
    private String imgPath;
    private String nickName;

    public Long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getNickName() {
        return nickName;
    }
}
