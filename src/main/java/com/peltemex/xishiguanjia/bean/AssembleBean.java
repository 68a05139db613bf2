package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A service package ("assemble") as the server sends it, and an order's snapshot of one. Gson
 * fills it from JSON; screens pass it on as a Serializable extra.
 */
public class AssembleBean implements Serializable {
    /** In a snapshot, the id of what was ordered (the package or the demand). */
    public Long assembleId;
    public String nickname;
    public String teamName;

    private Long id;
    private Long userId;
    private String title;
    private BigDecimal price;
    /** Commission ratio as text, for example "0.3". */
    private String ratio;
    private String serviceScope;
    private String supplementary;
    /** Cover image path. */
    private String imgbig;
    private List<XzbFile> xzbFiles;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getServiceScope() {
        return serviceScope;
    }

    public void setServiceScope(String serviceScope) {
        this.serviceScope = serviceScope;
    }

    public String getSupplementary() {
        return supplementary;
    }

    public void setSupplementary(String supplementary) {
        this.supplementary = supplementary;
    }

    public String getImgbig() {
        return imgbig;
    }

    public List<XzbFile> getXzbFiles() {
        return xzbFiles;
    }

    /**
     * A new ArrayList with each file's middle-big image path, in file order; empty without files.
     * Deleting an image matches these paths against XzbFile.getImgMiddleBig.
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
}
