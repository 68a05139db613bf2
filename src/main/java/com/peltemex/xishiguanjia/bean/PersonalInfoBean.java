/*
 * Holds one user's profile as private fields, each read and written only through a plain getter
 * and setter pair, with no other logic. Data comes in by whoever calls the setters and goes out
 * through the getters. Nothing here parses, validates or links one field to another. Implementing
 * Serializable lets the whole object be written with Java serialization, and every field type used
 * here (String, Integer, Long) is serializable too. Numeric values are wrapper types, so a value
 * that was never supplied reads back as null rather than 0.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * 个人信息
 */
public class PersonalInfoBean implements Serializable {

    /**
     * Every count and flag field uses Integer rather than int, so an unset value stays null;
     * unboxing one into an int without a null check throws NullPointerException.
     */
    private Integer albumTypeNum;//专辑类型数量
    /**
     * Kept as the raw string received, with no parsing or format check, so comparing two of these
     * times is textual unless the caller parses them first.
     */
    private String bcreateTime;//数据创建时间
    /**
     * Only codes 1, 2 and 3 are described, but the setter does not restrict the value, so any
     * other Integer or null can be stored.
     */
    private Integer type;//用户类型（1旅游、2摄影、3球类）
    private String cellphone;//手机号
    private String name;//姓名
    private String province;//省
    private String city;//市
    /**
     * Documented the same way as star below, but the two are set separately and nothing in this
     * class keeps them equal.
     */
    private Integer follow;//是否关注（1：已关注）
    private Integer fans;//粉丝数量
    private String head;//头像
    private String headOri;//头像原图
    private String nickname;//昵称
    private Integer supplyNum;//供求数量
    private String xid;
    private Integer isAuth;//是否认证（0:未认证，1：已认证）
    /**
     * The codes are 10 and 20 rather than 0 and 1 as for isAuth above, so a check such as
     * isCompany == 1 never matches either state.
     */
    private Integer isCompany;//是否为公司（10=否，20=是）
    /**
     * Long, while bId is Integer, so the two ids cannot be compared or exchanged without a
     * conversion.
     */
    private Long teamId;//团队id
    /**
     * Integer here, whereas RecommendUserBean holds professionPrice as BigDecimal, so copying from
     * there needs an explicit conversion such as intValue(), which drops any fractional part.
     */
    private Integer professionPrice;//职业的价格
    private String vocational;//职务
    /**
     * The second letter is upper case, which is why the accessors are named getbId and setbId
     * rather than getBId and setBId.
     */
    private Integer bId;//用户ID
    private Integer star;//是否关注（1：已关注）
    /**
     * The class itself does not branch on the art case described here; whichever form the source
     * sends is stored as is.
     */
    private String breference2;//团队名称（art 是艺术家地区  否则显示地区code ）
    private Integer isRoamCfg;//是否漫游配置
    private Integer isRoamMessage;//漫游信息配置
    private String email;//邮箱
    private String signature;//个人签名
    private String resume;//个人简历
    private String travelCity;//去过的城市

    private String companyName;//公司名称

    private Integer score;//租拍评分

    /**
     * The verified value is 10, not 1 as for isAuth, so shared code that checks several auth flags
     * must compare each field against its own code.
     */
    private Integer isCardAuth;//是否企业名片认证（0未认证，10已认证）
    private Integer praise;//是否赞 1：已赞
    private Integer friend;//是否朋友 1:是
    private String bupdateTime;//数据更新时间
    private String profession;//职业类型（工种）

    /**
     * Only 0 and 1 are described; the field is null until a setter assigns it.
     */
    private Integer state;//在线状态 0 代表不在线  1 代表在线

    /**
     * Not marked transient, so it is written along with every other field whenever the object is
     * serialized.
     */
    private String password;//密码

    /**
     * The counters from here down to demandNum are independent values; none is derived from
     * another or from supplyNum.
     */
    private Integer requirmentNum;//供求信息
    private Integer scheduleNum;//档期信息
    private Integer teamNum;//拍档信息
    private Integer videoTypeNum;//视频类型
    private Integer assembleNum;//小聚信息
    private Integer supplydemandStoreNum;//供求收藏数
    private Integer shareStoreNum;//共享收藏数
    private Integer shareNum;//共享信息
    private Integer demandNum;//需求数量
    private String breference1;//个人二维码记录
    private String breference3;//有过户外经历（有、无）
    private String breference4;//虚拟团队名称（陕西团队）
    private String breference5;//例如“张三的邀请码”中，邀请码三个字

    /**
     * Long like teamId, and null when never set rather than 0.
     */
    private Long followId;//关注记录id

    private String detailedAddress;//详细地址
    private String locationPath;//图片路径
    /**
     * Coordinates are text here, so they must be parsed, for example with Double.parseDouble,
     * before any distance math; SendMessageBean keeps them as double and uses -1.0 for unset.
     */
    private String longitude;//经度
    private String latitude;//纬度

    /**
     * Every accessor from here on only returns or assigns its field, with no check, copy or
     * conversion, so whatever the caller passes, including null, is stored unchanged.
     */
    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Integer getFans() {
        return fans;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getState() {
        return state;
    }

    /**
     * Any Integer is accepted, so values outside 0 and 1 are stored as given.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the string exactly as passed; no hashing, trimming or masking happens in this class.
     */
    public void setPassword(String password) {
        this.password = password;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getIsCardAuth() {
        return isCardAuth;
    }

    public void setIsCardAuth(Integer isCardAuth) {
        // Passing 1 stores 1, which is neither of the documented codes 0 and 10.
        this.isCardAuth = isCardAuth;
    }

    public String getBcreateTime() {
        return bcreateTime;
    }

    public void setBcreateTime(String bcreateTime) {
        this.bcreateTime = bcreateTime;
    }


    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }


    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Integer getFollow() {
        return follow;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public Integer getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(Integer supplyNum) {
        this.supplyNum = supplyNum;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }


    public Integer getbId() {
        return bId;
    }

    public void setbId(Integer bId) {
        this.bId = bId;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public String getBreference2() {
        return breference2;
    }

    public void setBreference2(String breference2) {
        this.breference2 = breference2;
    }


    public Integer getIsRoamCfg() {
        return isRoamCfg;
    }

    public void setIsRoamCfg(Integer isRoamCfg) {
        this.isRoamCfg = isRoamCfg;
    }

    public Integer getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(Integer isCompany) {
        // Passing 1 stores 1, which is neither of the documented codes 10 and 20.
        this.isCompany = isCompany;
    }

    public Integer getProfessionPrice() {
        return professionPrice;
    }

    public void setProfessionPrice(Integer professionPrice) {
        this.professionPrice = professionPrice;
    }

    public String getVocational() {
        return vocational;
    }

    public void setVocational(String vocational) {
        this.vocational = vocational;
    }

    public Integer getIsRoamMessage() {
        return isRoamMessage;
    }

    public void setIsRoamMessage(Integer isRoamMessage) {
        this.isRoamMessage = isRoamMessage;
    }

    public Integer getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(Integer isAuth) {
        this.isAuth = isAuth;
    }

    public String getHeadOri() {
        return headOri;
    }

    public void setHeadOri(String headOri) {
        this.headOri = headOri;
    }

    public Integer getPraise() {
        return praise;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public Integer getFriend() {
        return friend;
    }

    public void setFriend(Integer friend) {
        this.friend = friend;
    }

    public String getBupdateTime() {
        return bupdateTime;
    }

    public void setBupdateTime(String bupdateTime) {
        this.bupdateTime = bupdateTime;
    }

    public Integer getRequirmentNum() {
        return requirmentNum;
    }

    public void setRequirmentNum(Integer requirmentNum) {
        this.requirmentNum = requirmentNum;
    }

    public Integer getScheduleNum() {
        return scheduleNum;
    }

    public void setScheduleNum(Integer scheduleNum) {
        this.scheduleNum = scheduleNum;
    }

    public Integer getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(Integer teamNum) {
        this.teamNum = teamNum;
    }

    public Integer getAlbumTypeNum() {
        return albumTypeNum;
    }

    public void setAlbumTypeNum(Integer albumTypeNum) {
        this.albumTypeNum = albumTypeNum;
    }

    public Integer getVideoTypeNum() {
        return videoTypeNum;
    }

    public void setVideoTypeNum(Integer videoTypeNum) {
        this.videoTypeNum = videoTypeNum;
    }

    public Integer getShareNum() {
        return shareNum;
    }

    public void setShareNum(Integer shareNum) {
        this.shareNum = shareNum;
    }

    public Integer getDemandNum() {
        return demandNum;
    }

    public void setDemandNum(Integer demandNum) {
        this.demandNum = demandNum;
    }

    public String getBreference1() {
        return breference1;
    }

    public void setBreference1(String breference1) {
        this.breference1 = breference1;
    }

    public String getBreference3() {
        return breference3;
    }

    public void setBreference3(String breference3) {
        this.breference3 = breference3;
    }


    public String getBreference4() {
        return breference4;
    }

    public void setBreference4(String breference4) {
        this.breference4 = breference4;
    }

    public String getBreference5() {
        return breference5;
    }

    public void setBreference5(String breference5) {
        this.breference5 = breference5;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getTravelCity() {
        return travelCity;
    }

    public void setTravelCity(String travelCity) {
        this.travelCity = travelCity;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    public Long getFollowId() {
        return followId;
    }

    public void setFollowId(Long followId) {
        this.followId = followId;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Takes the coordinate as text; a value that is not a number is stored anyway and only fails
     * later when a caller parses it.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getLocationPath() {
        return locationPath;
    }

    public void setLocationPath(String locationPath) {
        this.locationPath = locationPath;
    }


    public Integer getAssembleNum() {
        return assembleNum;
    }

    public void setAssembleNum(Integer assembleNum) {
        this.assembleNum = assembleNum;
    }

    public Integer getSupplydemandStoreNum() {
        return supplydemandStoreNum;
    }

    public void setSupplydemandStoreNum(Integer supplydemandStoreNum) {
        this.supplydemandStoreNum = supplydemandStoreNum;
    }

    public Integer getShareStoreNum() {
        return shareStoreNum;
    }

    public void setShareStoreNum(Integer shareStoreNum) {
        this.shareStoreNum = shareStoreNum;
    }
}
