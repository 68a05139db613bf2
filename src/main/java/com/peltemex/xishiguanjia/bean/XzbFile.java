/*
 * Describes one stored image file, with a reference id, a type code and several image variants as
 * plain strings. Unlike TeamTopRankBean, it has no list getters, so any comma-separated content
 * stays unsplit here. There is no small-image field either.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

public class XzbFile implements Serializable {
    private Long fileId;
    private Long refId;
    /**
     * This is a boxed Integer that may be null, so unbox it only after a null check.
     */
    private Integer type; // 类型
    private String imgbig;
    private String imgMiddle; // 压缩图
    private String imgMiddleBig; // 大压缩图
    /**
     * This field is separate from imgMiddleBig even though both carry the same note, and the two
     * setters update them independently.
     */
    private String imgMiddleBigQuality; // 大压缩图
    private String imgOri; // 大图Url
    /**
     * It is set apart from imgOri, so nothing here keeps the file name and the URL in step.
     */
    private String imgOriName; // 大图文件名

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getImgbig() {
        return imgbig;
    }

    public void setImgbig(String imgbig) {
        this.imgbig = imgbig;
    }

    public String getImgMiddleBigQuality() {
        return imgMiddleBigQuality;
    }

    public void setImgMiddleBigQuality(String imgMiddleBigQuality) {
        this.imgMiddleBigQuality = imgMiddleBigQuality;
    }

    public String getImgOriName() {
        return imgOriName;
    }

    public void setImgOriName(String imgOriName) {
        this.imgOriName = imgOriName;
    }

    public String getImgMiddleBig() {
        return imgMiddleBig;
    }

    public void setImgMiddleBig(String imgMiddleBig) {
        this.imgMiddleBig = imgMiddleBig;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getImgOri() {
        return imgOri;
    }

    public void setImgOri(String imgOri) {
        this.imgOri = imgOri;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getImgMiddle() {
        return imgMiddle;
    }

    public void setImgMiddle(String imgMiddle) {
        this.imgMiddle = imgMiddle;
    }

}
