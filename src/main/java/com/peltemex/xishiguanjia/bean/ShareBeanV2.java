package com.peltemex.xishiguanjia.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A share of the share feed with its author and pictures. The pictures are the xzbFiles; the
 * getPics* lists take one size of each file's image, leaving out files without that size.
 */
public class ShareBeanV2 implements Serializable {
    private Long id;
    private Long userId;
    /** Set when the current user has marked this share as a favourite. */
    private Long shareId;
    private String title;
    private String memo;
    private String nickname;
    private String headOri;
    private String userProfession;
    private Date createTime;
    private String location;
    private String latitude;
    private String longitude;
    /** 1 when the author's business card is attached. */
    private Integer hasBusinessCard;
    private List<XzbFile> xzbFiles;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getShareId() {
        return shareId;
    }

    public String getTitle() {
        return title;
    }

    public String getMemo() {
        return memo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadOri() {
        return headOri;
    }

    public String getUserProfession() {
        return userProfession;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getLocation() {
        return location;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getHasBusinessCard() {
        return hasBusinessCard;
    }

    public List<XzbFile> getXzbFiles() {
        return xzbFiles;
    }

    /**
     * A new ArrayList with each file's middle-big image path, in file order. Deleting an image
     * matches these paths against XzbFile.getImgMiddleBig.
     */
    public List<String> getThumbnail() {
        ArrayList<String> paths = new ArrayList<String>();
        if (xzbFiles != null) {
            for (XzbFile file : xzbFiles) {
                paths.add(file.getImgMiddleBig());
            }
        }
        return paths;
    }

    public List<String> getPicsBig() {
        return pics(0);
    }

    public List<String> getPicsMiddleBig() {
        return pics(1);
    }

    public List<String> getPicsMiddleBigQuality() {
        return pics(2);
    }

    private List<String> pics(int size) {
        List<String> pics = new ArrayList<String>();
        if (xzbFiles != null) {
            for (XzbFile file : xzbFiles) {
                String path = size == 0 ? file.getImgbig()
                        : size == 1 ? file.getImgMiddleBig() : file.getImgMiddleBigQuality();
                if (!TextUtils.isEmpty(path)) {
                    pics.add(path);
                }
            }
        }
        return pics;
    }
}
