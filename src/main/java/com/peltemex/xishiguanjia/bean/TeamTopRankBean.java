/*
 * Holds one team's profile and stats as serializable fields with plain getters and setters. Image
 * fields come in pairs: a comma-separated string and a List view. Each list getter rebuilds its
 * list from the string through string2List, so the string is what counts. Only setImgOriList
 * writes back to its string, by joining into imgOri. The other list setters store a list that the
 * next matching get replaces.
 */
package com.peltemex.xishiguanjia.bean;

import com.peltemex.xishiguanjia.utils.StringUtils;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Declared Serializable, so every field value must be serializable too. String, the boxed numbers
 * and java.sql.Date are; the list fields hold the ArrayList from string2List or whatever List a
 * setter was given.
 */
public class TeamTopRankBean implements Serializable{
	
	/**
	 * These are string codes, so compare them with equals, not ==. Yes is "0" and no is "1".
	 */
	public static final String UNIFORM_ORDER_YES = "0";//是
	
	public static final String UNIFORM_ORDER_NO = "1";//否
	
	private Long id;
	private String teamName;// 团队名称
	/**
	 * This is java.sql.Date, which extends java.util.Date, and its toString prints only the
	 * year-month-day part.
	 */
	private Date createTime;// 创建时间
	private Integer isVip;// 是否vip
	private Integer teamMemberNum;// 团队成员数
	private Integer state;// 审核状态
	private String teamProfessions;// 行业
	private Integer scheduleNum;// 档期数量
	private Integer isCardAuth;// 实名认证状态
	private String teamMemo;// 团队介绍
	private Integer teamNature;// 团队性质
	private Long createUserId;// 创建者ID
	private String teamCity;// 团队所在城市
	private Date updateTime;// 更新时间
	/**
	 * This is Long while teamMemberNum is Integer. Compare them as unboxed numbers, because
	 * Integer.equals(Long) is always false.
	 */
	private Long teamMemberMaxNum; // 团队成员最大数量
	private String ip;// ip
	private String teamBusinessScope;// 业务范围
	private String teamXid;// 唯一识别码
	private String teamGroupNo;// 群ID
	private String teamPriceScope;// 团队价格范围
	private String businessCity;// 业务城市
	private String reference5; // 预留字段5
	private Integer videoCount;
	private Integer albumCount;

	/**
	 * Each image string here has a matching ...List field that is derived from it by string2List.
	 */
	private String imgbig;
	private String imgMiddle;// 压缩图
	private String imgSmall;// 头像图
	private String imgMiddleSmall;
	private String imgMiddleBig;
	private String imgMiddleBigQuality;
	private String imgOri;
	private String imgOriName;
	/**
	 * The list getters overwrite these fields before returning. So a list stored by a list setter
	 * lasts only until the matching getter runs.
	 */
	private List<String> imgbigList;
	private List<String> imgMiddleList;// 压缩图
	private List<String> imgSmallList;// 头像图
	private List<String> imgMiddleSmallList;
	private List<String> imgMiddleBigList;
	private List<String> imgMiddleBigQualityList;
	private List<String> imgOriList;
	private List<String> imgOriNameList;
	/**
	 * Starts as false, so getIsManager returns false rather than null unless a caller sets null.
	 */
	private Boolean isManager = false;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getIsVip() {
		return isVip;
	}

	public void setIsVip(Integer isVip) {
		this.isVip = isVip;
	}

	public Integer getTeamMemberNum() {
		return teamMemberNum;
	}

	public void setTeamMemberNum(Integer teamMemberNum) {
		this.teamMemberNum = teamMemberNum;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getTeamProfessions() {
		return teamProfessions;
	}

	public void setTeamProfessions(String teamProfessions) {
		this.teamProfessions = teamProfessions;
	}

	public Integer getScheduleNum() {
		return scheduleNum;
	}

	public void setScheduleNum(Integer scheduleNum) {
		this.scheduleNum = scheduleNum;
	}

	public Integer getIsCardAuth() {
		return isCardAuth;
	}

	public void setIsCardAuth(Integer isCardAuth) {
		this.isCardAuth = isCardAuth;
	}

	public String getTeamMemo() {
		return teamMemo;
	}

	public void setTeamMemo(String teamMemo) {
		this.teamMemo = teamMemo;
	}

	public Integer getTeamNature() {
		return teamNature;
	}

	public void setTeamNature(Integer teamNature) {
		this.teamNature = teamNature;
	}

	public Long getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Long createUserId) {
		this.createUserId = createUserId;
	}

	public String getTeamCity() {
		return teamCity;
	}

	public void setTeamCity(String teamCity) {
		this.teamCity = teamCity;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Long getTeamMemberMaxNum() {
		return teamMemberMaxNum;
	}

	public void setTeamMemberMaxNum(Long teamMemberMaxNum) {
		this.teamMemberMaxNum = teamMemberMaxNum;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getTeamBusinessScope() {
		return teamBusinessScope;
	}

	public void setTeamBusinessScope(String teamBusinessScope) {
		this.teamBusinessScope = teamBusinessScope;
	}

	public String getTeamXid() {
		return teamXid;
	}

	public void setTeamXid(String teamXid) {
		this.teamXid = teamXid;
	}

	public String getTeamGroupNo() {
		return teamGroupNo;
	}

	public void setTeamGroupNo(String teamGroupNo) {
		this.teamGroupNo = teamGroupNo;
	}

	public String getTeamPriceScope() {
		return teamPriceScope;
	}

	public void setTeamPriceScope(String teamPriceScope) {
		this.teamPriceScope = teamPriceScope;
	}

	public String getBusinessCity() {
		return businessCity;
	}

	public void setBusinessCity(String businessCity) {
		this.businessCity = businessCity;
	}

	public String getImgbig() {
		return imgbig;
	}

	public void setImgbig(String imgbig) {
		this.imgbig = imgbig;
	}

	public String getImgMiddle() {
		return imgMiddle;
	}

	public void setImgMiddle(String imgMiddle) {
		this.imgMiddle = imgMiddle;
	}

	public String getImgSmall() {
		return imgSmall;
	}

	public void setImgSmall(String imgSmall) {
		this.imgSmall = imgSmall;
	}

	public String getImgMiddleSmall() {
		return imgMiddleSmall;
	}

	public void setImgMiddleSmall(String imgMiddleSmall) {
		this.imgMiddleSmall = imgMiddleSmall;
	}

	public String getImgMiddleBig() {
		return imgMiddleBig;
	}

	public void setImgMiddleBig(String imgMiddleBig) {
		this.imgMiddleBig = imgMiddleBig;
	}

	public String getImgMiddleBigQuality() {
		return imgMiddleBigQuality;
	}

	public void setImgMiddleBigQuality(String imgMiddleBigQuality) {
		this.imgMiddleBigQuality = imgMiddleBigQuality;
	}

	public String getImgOri() {
		return imgOri;
	}

	public void setImgOri(String imgOri) {
		this.imgOri = imgOri;
	}

	public String getImgOriName() {
		return imgOriName;
	}

	public void setImgOriName(String imgOriName) {
		this.imgOriName = imgOriName;
	}

	public List<String> getImgbigList() {
		// Recomputed on every call. For example, imgbig "a.jpg,b.jpg" gives a new [a.jpg, b.jpg],
		// and edits to the returned list never reach imgbig.
		imgbigList = string2List(imgbig);
		return imgbigList;
	}

	public void setImgbigList(List<String> imgbigList) {
		// Only fills the field and leaves imgbig as it was. getImgbigList ignores this value and
		// parses imgbig again.
		this.imgbigList = imgbigList;
	}

	public List<String> getImgMiddleList() {
		// Returns null when imgMiddle is blank, so callers must check for null before iterating.
		imgMiddleList = string2List(imgMiddle);
		return imgMiddleList;
	}

	public void setImgMiddleList(List<String> imgMiddleList) {
		// Like setImgbigList, this does not update imgMiddle, so getImgMiddleList never returns
		// this list.
		this.imgMiddleList = imgMiddleList;
	}

	public List<String> getImgSmallList() {
		// The result is a fresh list each time, so two calls return equal but distinct lists.
		imgSmallList = string2List(imgSmall);
		return imgSmallList;
	}

	public void setImgSmallList(List<String> imgSmallList) {
		this.imgSmallList = imgSmallList;
	}

	public List<String> getImgMiddleSmallList() {
		// Returns null when imgMiddleSmall is blank.
		imgMiddleSmallList = string2List(imgMiddleSmall);
		return imgMiddleSmallList;
	}

	public void setImgMiddleSmallList(List<String> imgMiddleSmallList) {
		this.imgMiddleSmallList = imgMiddleSmallList;
	}

	public List<String> getImgMiddleBigList() {
		// Returns null when imgMiddleBig is blank.
		imgMiddleBigList = string2List(imgMiddleBig);
		return imgMiddleBigList;
	}

	public void setImgMiddleBigList(List<String> imgMiddleBigList) {
		// Like the other list setters except setImgOriList, this leaves imgMiddleBig as it was.
		this.imgMiddleBigList = imgMiddleBigList;
	}

	public List<String> getImgMiddleBigQualityList() {
		// Returns null when imgMiddleBigQuality is blank.
		imgMiddleBigQualityList = string2List(imgMiddleBigQuality);
		return imgMiddleBigQualityList;
	}

	public void setImgMiddleBigQualityList(List<String> imgMiddleBigQualityList) {
		this.imgMiddleBigQualityList = imgMiddleBigQualityList;
	}

	public List<String> getImgOriList() {
		// After setImgOriList, this parses the joined imgOri, not the list that was passed in. An
		// element that itself contains a comma therefore comes back split into several elements.
		imgOriList = string2List(imgOri);
		return imgOriList;
	}

	/**
	 * This is the only list setter that also writes the backing string. imgOri becomes
	 * join(imgOriList, ","), and later calls to getImgOriList derive from that string rather than
	 * from the list passed in.
	 */
	public void setImgOriList(List<String> imgOriList) {
		imgOri = StringUtils.join(imgOriList, ",");
		this.imgOriList = imgOriList;
	}

	public List<String> getImgOriNameList() {
		// Parsed independently of imgOri, so nothing here keeps this list and getImgOriList the
		// same length.
		imgOriNameList = string2List(imgOriName);
		return imgOriNameList;
	}

	public void setImgOriNameList(List<String> imgOriNameList) {
		this.imgOriNameList = imgOriNameList;
	}

	/**
	 * Returns a new list, or null when isNotBlank(string) is false. String.split drops trailing empty
	 * parts but keeps inner ones. For example, "a.jpg,b.jpg," gives [a.jpg, b.jpg] and
	 * "a.jpg,,b.jpg" gives [a.jpg, "", b.jpg]. Parts are not trimmed, so "a, b" gives "a" and "
	 * b".
	 */
	public List<String> string2List(String string) {
		List<String> list = null;
		if (StringUtils.isNotBlank(string)) {
			// split takes a regular expression, but a comma has no special meaning there, so this
			// splits at each literal comma.
			String[] img_split = string.split(",");
			list = new ArrayList<String>();
			// The parts are copied into an ArrayList because Arrays.asList is fixed-size. Callers
			// can then add to or remove from the result.
			list.addAll(Arrays.asList(img_split));
		}
		return list;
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

	public String getReference5() {
		return reference5;
	}

	public void setReference5(String reference5) {
		this.reference5 = reference5;
	}

}
