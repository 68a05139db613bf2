/*
 * Represents one member of a group as a row of table xzb_group_user, tying a groupId and a userId
 * to that member's contact, location, profile and per-group settings. xUtils maps each annotated
 * private field to the column of the same name. The getters and setters only copy values, without
 * validation, and Serializable lets a whole row be written with Java serialization.
 */
package com.peltemex.xishiguanjia.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "xzb_group_user")
public class GroupUserBean implements Serializable{
	private Long id;
	@Column(column = "groupId")
	private Long groupId;
	@Column(column = "userId")
	private Long userId;
	@Column(column = "groupUserId")
	private Long groupUserId;
	@Column(column = "cellphone")
	private String cellphone;
	@Column(column = "city")
	private String city;
	/**
	 * isCompany, isManager and notdisturb are nullable Integers, so callers comparing them with an
	 * int must handle null first.
	 */
	@Column(column = "isCompany")
	private Integer isCompany;
	/**
	 * groupNickName, isManager and notdisturb share column names with GroupBean but are stored per
	 * member in this table, and nothing in this class keeps the two copies in step.
	 */
	@Column(column = "groupNickName")
	private String groupNickName;
	@Column(column = "head")
	private String head;
	@Column(column = "headOri")
	private String headOri;
	@Column(column = "isManager")
	private Integer isManager;
	@Column(column = "name")
	private String name;
	@Column(column = "nickName")
	private String nickName;
	@Column(column = "notdisturb")
	private Integer notdisturb;
	@Column(column = "profession")
	private String profession;
	@Column(column = "province")
	private String province;
	@Column(column = "signature")
	private String signature;
	
	public String getCellphone() {
		return cellphone;
	}
	public String getCity() {
		return city;
	}

	public Long getGroupId() {
		return groupId;
	}
	public String getGroupNickName() {
		return groupNickName;
	}
	/**
	 * groupUserId is a separate column from userId and id, and the three are read and written
	 * independently.
	 */
	public Long getGroupUserId() {
		return groupUserId;
	}
	public String getHead() {
		return head;
	}
	public String getHeadOri() {
		return headOri;
	}
	public Long getId() {
		return id;
	}
	public Integer getIsCompany() {
		return isCompany;
	}
	public Integer getIsManager() {
		return isManager;
	}
	public String getName() {
		return name;
	}
	public String getNickName() {
		return nickName;
	}
	public Integer getNotdisturb() {
		return notdisturb;
	}
	public String getProfession() {
		return profession;
	}
	public String getProvince() {
		return province;
	}
	public String getSignature() {
		return signature;
	}
	public Long getUserId() {
		return userId;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
	public void setGroupNickName(String groupNickName) {
		this.groupNickName = groupNickName;
	}
	public void setGroupUserId(Long groupUserId) {
		this.groupUserId = groupUserId;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public void setHeadOri(String headOri) {
		this.headOri = headOri;
	}
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * Stores any Integer without range checks.
	 */
	public void setIsCompany(Integer isCompany) {
		this.isCompany = isCompany;
	}
	public void setIsManager(Integer isManager) {
		this.isManager = isManager;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setNotdisturb(Integer notdisturb) {
		this.notdisturb = notdisturb;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * Changing userId does not update groupUserId or the other identifiers.
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
}
