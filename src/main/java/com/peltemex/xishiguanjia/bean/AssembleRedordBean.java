/*
 * Serializable record whose image sets are stored as comma-separated strings: imgbig, imgOri,
 * imgMiddleBig and imgMiddleBigQuality. Each matching get…List getter rebuilds its list from that
 * string on every call. The list setters only swap the cached list object, and the next getter
 * call clears that object and refills it from the string. So the string fields are what actually
 * decide the images returned.
 */
package com.peltemex.xishiguanjia.bean;

import com.peltemex.xishiguanjia.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AssembleRedordBean implements Serializable {

    /**
     * 主键
     */
    private Long id;

    /**
     * pid
     */
    private Long pid;

    /**
     * 业务id
     */
    private Long refId;

    /**
     * 文件id
     */
    private Long fileId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 备注
     */
    private String memo;

    /**
     * 大图片
     */
    private String imgbig;

    /**
     * 原图
     */
    private String imgOri;
    /**
     * 中等大图
     */
    private String imgMiddleBig;
    /**
     * 中等大图-压缩质量
     */
    private String imgMiddleBigQuality;



    /**
     * Cache for getImgBigList. It is overwritten on each read, so it never holds independent data.
     */
    private List<String> imgBigList;
    /**
     * 原图
     */
    private List<String> imgOriList;
    /**
     * 中等大图
     */
    private List<String> imgMiddleBigList;
    /**
     * 中等大图-压缩质量
     */
    private List<String> imgMiddleBigQualityList;



    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getImgbig() {
        return imgbig;
    }

    public void setImgbig(String imgbig) {
        this.imgbig = imgbig;


    }

    /**
     * Reuses one list instance: each call clears and refills it. A list obtained earlier therefore
     * changes on the next call, and any edits made to it are lost.
     */
    public List<String> getImgBigList() {
        if (imgBigList == null){
            imgBigList = new ArrayList<>();
        }else {
            imgBigList.clear();
        }
        // Blank input returns the cleared list, rather than a list holding one blank entry.
        if(StringUtils.isBlank(imgbig)){
            return imgBigList;
        }
        // String.split drops trailing empty parts but keeps inner ones. For example,
        // "a.jpg,,b.jpg," gives [a.jpg, "", b.jpg].
        String[] split = this.imgbig.split(",");
        List<String> srclist = Arrays.asList(split);
        imgBigList.addAll(srclist);
        return imgBigList;
    }

    /**
     * The list passed in must be mutable, because the next getImgBigList call clears it and
     * refills it from imgbig. To change the images, set imgbig instead.
     */
    public void setImgBigList(List<String> imgBigList) {
        this.imgBigList = imgBigList;
    }

    public String getImgOri() {
        return imgOri;
    }

    public void setImgOri(String imgOri) {
        this.imgOri = imgOri;
    }

    /**
     * Same rebuild-on-read pattern as getImgBigList, driven by imgOri. "x,y" gives [x, y], and a
     * blank imgOri gives an empty list.
     */
    public List<String> getImgOriList() {
        if (imgOriList == null){
            imgOriList = new ArrayList<>();
        }else {
            imgOriList.clear();
        }
        if(StringUtils.isBlank(imgOri)){
            return imgOriList;
        }
        String[] split = this.imgOri.split(",");
        List<String> srclist = Arrays.asList(split);
        imgOriList.addAll(srclist);
        return imgOriList;
    }

    /**
     * The caller's list is cleared by the next getImgOriList call, so it must be mutable.
     */
    public void setImgOriList(List<String> imgOriList) {
        this.imgOriList = imgOriList;
    }

    public String getImgMiddleBigQuality() {
        return imgMiddleBigQuality;
    }

    public void setImgMiddleBigQuality(String imgMiddleBigQuality) {
        this.imgMiddleBigQuality = imgMiddleBigQuality;
    }

    public String getImgMiddleBig() {
        return imgMiddleBig;
    }

    public void setImgMiddleBig(String imgMiddleBig) {
        this.imgMiddleBig = imgMiddleBig;
    }

    /**
     * Rebuilt from imgMiddleBigQuality on every call, reusing and clearing the same cached list.
     */
    public List<String> getImgMiddleBigQualityList() {
        if (imgMiddleBigQualityList  == null){
            imgMiddleBigQualityList = new ArrayList<>();
        }else {
            imgMiddleBigQualityList.clear();
        }
        if(StringUtils.isBlank(imgMiddleBigQuality)){
            return imgMiddleBigQualityList;
        }
        String[] split = this.imgMiddleBigQuality.split(",");
        List<String> srclist = Arrays.asList(split);
        imgMiddleBigQualityList.addAll(srclist);
        return imgMiddleBigQualityList;
    }

    /**
     * Replaced by the contents of imgMiddleBigQuality on the next read; the list must be mutable.
     */
    public void setImgMiddleBigQualityList(List<String> imgMiddleBigQualityList) {
        this.imgMiddleBigQualityList = imgMiddleBigQualityList;
    }

    /**
     * Rebuilt from imgMiddleBig on every call, reusing and clearing the same cached list.
     */
    public List<String> getImgMiddleBigList() {
        if (imgMiddleBigList  == null){
            imgMiddleBigList = new ArrayList<>();
        }else {
            imgMiddleBigList.clear();
        }
        if(StringUtils.isBlank(imgMiddleBig)){
            return imgMiddleBigList;
        }
        String[] split = this.imgMiddleBig.split(",");
        List<String> srclist = Arrays.asList(split);
        imgMiddleBigList.addAll(srclist);
        return imgMiddleBigList;
    }

    /**
     * Replaced by the contents of imgMiddleBig on the next read; the list must be mutable.
     */
    public void setImgMiddleBigList(List<String> imgMiddleBigList) {
        this.imgMiddleBigList = imgMiddleBigList;
    }

}
