package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A picture in a team's album, as listed by the server; on upload, images holds the local paths
 * to send.
 */
public class TeamAlbumBean implements Serializable {
    private Long id;
    private Long teamId;
    private String memo;
    private String imgPath;
    private String imgPathOri;
    private List<String> images = new ArrayList<String>();

    public Long getId() {
        return id;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgPathOri() {
        return imgPathOri;
    }

    public List<String> getImages() {
        return images;
    }
}
