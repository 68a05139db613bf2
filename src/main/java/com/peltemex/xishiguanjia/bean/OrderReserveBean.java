package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * What a demand's owner books when ordering a user who grabbed the demand: that user (id and
 * name) and the demand's profession, price, memo and date.
 */
public class OrderReserveBean implements Serializable {
    private Long id;
    private String name;
    private Long demandId;
    private String profession;
    private BigDecimal price;
    private String ratio;
    private String memo;
    /** The demand's start as DateUtils2.formatShortDateTime text, or "". */
    private String date;

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getDemandId() {
        return demandId;
    }

    public void setDemandId(Long demandId) {
        this.demandId = demandId;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
