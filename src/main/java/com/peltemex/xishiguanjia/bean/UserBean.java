/*
 * Holds a user's profile as private fields with getters and setters, and declares both Parcelable
 * and Serializable. The one derived value is isThirdAccount. It checks type against the TYPE_SINA,
 * TYPE_WECHAT and TYPE_QQ codes.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Java serialization covers every field, since each field type here is serializable.
 */
public class UserBean implements Parcelable, Serializable {

    public static final int V_TYPE_NONE = -1;// 未认证

    public static final int V_TYPE_PERSONAL = 0;// 个人用户

    public static final int V_TYPE_ENTERPRISE = 1;// 企业用户

    /**
     * These are boxed Integer constants. Compare them with equals or after unboxing, because ==
     * between two Integer objects tests identity.
     */
    public static final Integer IS_MANGER_ADMIN = 1;// 是管理员

    public static final Integer IS_MANGER_NOT_ADMIN = 0;// 不是管理员

    /**
     * These are the type values that isThirdAccount treats as third-party. For example, type 4
     * counts and type 1 does not.
     */
    public static final int TYPE_SINA = 3;// 微博第三方

    public static final int TYPE_WECHAT = 4;// 微信第三方

    public static final int TYPE_QQ = 5;// qq第三方


    private Long userId;

    private String name; // 用户名称

    private String nickName; // 用户昵称

    private String head; // 头像

    private String headOri; // 原头像

    private String cellphone; // 联系方式

    private String profession; // 职业

    private String professionCode; // 职业代码

    private String professionPrice; // 参考费

    private String province; // 省

    private String city; // 常住地

    private String officephone; // 办公电话

    private String travelCity; // 出行城市

    private Long id;

    /**
     * This may be null; isThirdAccount checks for null before comparing.
     */
    private Integer type; //类型

    private Integer isCompany; // 是否为企业

    private String vocational;

    /**
     * Boxed and not initialised, so getIsManager returns null until it is set. Using it directly
     * as a condition then throws a NullPointerException on unboxing.
     */
    private Boolean isManager;

    private Integer isCardAuth; // 实名认证状态

    private Integer scheduleNum;

    private Integer videoCount;

    private Integer albumCount;

    private Integer isAuth;// 是否能发表图片权限

    /**
     * Compare it with compareTo rather than equals, because BigDecimal.equals also compares scale:
     * 2.0 and 2.00 are not equal.
     */
    private BigDecimal evalValue;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeadOri() {
        return headOri;
    }

    public void setHeadOri(String headOri) {
        this.headOri = headOri;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }


    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOfficephone() {
        return officephone;
    }

    public void setOfficephone(String officephone) {
        this.officephone = officephone;
    }

    public Integer getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(Integer isCompany) {
        this.isCompany = isCompany;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * 是否是第三方账号
     */
    public boolean isThirdAccount() {
        // The null check comes first so the == comparisons, which unbox type, never see null; null
        // gives false. For example, type 5 gives true and type 0 gives false.
        return null != type && (type == TYPE_SINA || type == TYPE_QQ
                || type == TYPE_WECHAT);
    }

    public String getProfessionPrice() {
        return professionPrice;
    }

    public void setProfessionPrice(String professionPrice) {
        this.professionPrice = professionPrice;
    }

    public String getTravelCity() {
        return travelCity;
    }

    public void setTravelCity(String travelCity) {
        this.travelCity = travelCity;
    }

    public Integer getScheduleNum() {
        return scheduleNum;
    }

    public void setScheduleNum(Integer scheduleNum) {
        this.scheduleNum = scheduleNum;
    }

    public String getVocational() {
        return vocational;
    }

    public void setVocational(String vocational) {
        this.vocational = vocational;
    }

    public Boolean getIsManager() {
        return isManager;
    }

    public void setIsManager(Boolean isManager) {
        this.isManager = isManager;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    public Integer getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(Integer albumCount) {
        this.albumCount = albumCount;
    }

    public Integer getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(Integer isAuth) {
        this.isAuth = isAuth;
    }

    public Integer getIsCardAuth() {
        return isCardAuth;
    }

    public void setIsCardAuth(Integer isCardAuth) {
        this.isCardAuth = isCardAuth;
    }

    public BigDecimal getEvalValue() {
        return evalValue;
    }

    public void setEvalValue(BigDecimal evalValue) {
        this.evalValue = evalValue;
    }
}
