/*
 * Carries one recommended user as public fields that callers set and read directly, with no
 * accessors or logic, and it is serializable like the profile bean. Price and rating use
 * BigDecimal so decimal values stay exact.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 推荐用户bean
 */
public class RecommendUserBean implements Serializable  {

    public Long id;
    public String cellphone;
    public String NAME;
    public String nickName;
    public String head;
    public String headOri;
    public String province;
    public String city;
    public Integer  isCardAuth;
    public String travelCity;
    public String profession;
    public BigDecimal professionPrice;
    public String vocational;
    //评分
    public BigDecimal evalValue;
    //档期数量
    public Integer scheduleNum;
    //是否企业认证
    public Integer  isCompany;
    //是否身份证认证
    public Integer  isAuth;

}
