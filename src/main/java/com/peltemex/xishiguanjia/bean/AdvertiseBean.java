package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * A banner or event advertisement: its image and where a click leads (a user id for type 2, else
 * a web address).
 */
public class AdvertiseBean implements Serializable {
    private int type;
    private String imgPath;
    private String linkTarget;
    private boolean canClick;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    public boolean getCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
