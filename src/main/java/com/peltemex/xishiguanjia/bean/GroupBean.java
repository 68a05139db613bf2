/*
 * Describes one chat group stored in table xzb_group through xUtils column annotations:
 * identifiers, owner, membership limits, 0/1 flag settings, timestamps and spare text fields.
 * Every field is private and is reached only through the getters and setters, which copy values in
 * and out without checks. The class is also Serializable, so Java serialization carries all
 * fields, including the three the database skips.
 */
package com.peltemex.xishiguanjia.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;
import java.util.Date;

@Table(name = "xzb_group")
public class GroupBean implements Serializable {
	private Long id;
	@Column(column = "userId")
	private Long userId;// 用户id
	@Column(column = "groupId")
	private Long groupId;// 群id
	@Column(column = "groupName")
	private String groupName;// 群名称
	@Column(column = "groupNickName")
	private String groupNickName;// 群内昵称

	@Column(column = "ownerId")
	private Long ownerId;// 群主id
	/**
	 * maxUsers and userCount are independent. No setter compares them, so a count above the limit
	 * is stored as given.
	 */
	@Column(column = "maxUsers")
	private Integer maxUsers;// 最大人数
	@Column(column = "chatGroupId")
	private String chatGroupId;// 环信群组id
	@Column(column = "guserId")
	private Long guserId;// 群组关联的用户id
	@Column(column = "userCount")
	private Integer userCount;// 群组现有用户数
	/**
	 * The flag fields are boxed Integers and may be null, and comparing one against an int unboxes
	 * it and throws on null.
	 */
	@Column(column = "isManager")
	private Integer isManager;// 是否为群主 0 没有 1 有

	@Column(column = "isOpen")
	private Integer isOpen;// 是否允许公开群

	@Column(column = "approval")
	private Integer approval;// 是否需要验证
	@Column(column = "memo")
	private String memo;// 备注
	@Column(column = "allowinvites")
	private Integer allowinvites;// 是否允许邀请
	@Column(column = "membersOnly")
	private Integer membersOnly;// 是否只有成员可以加入
	@Column(column = "state")
	private Integer state;// 群组的状态

	/**
	 * Uses java.util.Date, whereas AlmanacBean uses java.sql.Date.
	 */
	@Column(column = "createTime")
	private Date createTime;// 创建时间
	@Column(column = "updateTime")
	private Date updateTime;// 更新时间
	@Column(column = "notdisturb")
	private Integer notdisturb;// 免打扰 0 不是 1 是
	@Column(column = "reference1")
	private String reference1;// 预留字段
	@Column(column = "reference2")
	private String reference2;// 预留字段
	
	@Transient
	private String reference3;// 预留字段
	@Transient
	private String reference4;// 预留字段
	@Transient
	private String reference5;// 预留字段
	public Integer getAllowinvites() {
		return allowinvites;
	}
	public Integer getApproval() {
		return approval;
	}
	public String getChatGroupId() {
		return chatGroupId;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public Long getGroupId() {
		return groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public String getGroupNickName() {
		return groupNickName;
	}
	public Long getGuserId() {
		return guserId;
	}
	public Long getId() {
		return id;
	}
	/**
	 * Returns the stored Integer as is. The field note gives 0 or 1, but nothing here enforces
	 * that range.
	 */
	public Integer getIsManager() {
		return isManager;
	}

	public Integer getIsOpen() {
		return isOpen;
	}

	public Integer getMaxUsers() {
		return maxUsers;
	}
	public Integer getMembersOnly() {
		return membersOnly;
	}
	public String getMemo() {
		return memo;
	}
	public Integer getNotdisturb() {
		return notdisturb;
	}
	public Long getOwnerId() {
		return ownerId;
	}

	/**
	 * reference1 and reference2 are persisted, while reference3 to reference5 exist only in memory
	 * and in serialized form. Only the first two survive a round trip through the database.
	 */
	public String getReference1() {
		return reference1;
	}
	public String getReference2() {
		return reference2;
	}
	public String getReference3() {
		return reference3;
	}
	public String getReference4() {
		return reference4;
	}
	public String getReference5() {
		return reference5;
	}
	public Integer getState() {
		return state;
	}
	public Date getUpdateTime() {
		return updateTime;
	}

	public Integer getUserCount() {
		return userCount;
	}
	public Long getUserId() {
		return userId;
	}
	public void setAllowinvites(Integer allowinvites) {
		this.allowinvites = allowinvites;
	}
	public void setApproval(Integer approval) {
		this.approval = approval;
	}
	public void setChatGroupId(String chatGroupId) {
		this.chatGroupId = chatGroupId;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * groupId is distinct from id and from chatGroupId, and setting one leaves the others
	 * unchanged.
	 */
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupNickName(String groupNickName) {
		this.groupNickName = groupNickName;
	}

	public void setGuserId(Long guserId) {
		this.guserId = guserId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Accepts any Integer, including null or values other than 0 and 1.
	 */
	public void setIsManager(Integer isManager) {
		this.isManager = isManager;
	}

	public void setIsOpen(Integer isOpen) {
		this.isOpen = isOpen;
	}

	public void setMaxUsers(Integer maxUsers) {
		this.maxUsers = maxUsers;
	}
	public void setMembersOnly(Integer membersOnly) {
		this.membersOnly = membersOnly;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setNotdisturb(Integer notdisturb) {
		this.notdisturb = notdisturb;
	}
	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	public void setReference1(String reference1) {
		this.reference1 = reference1;
	}
	public void setReference2(String reference2) {
		this.reference2 = reference2;
	}
	public void setReference3(String reference3) {
		this.reference3 = reference3;
	}
	public void setReference4(String reference4) {
		this.reference4 = reference4;
	}
	public void setReference5(String reference5) {
		this.reference5 = reference5;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Does not touch maxUsers or check the count against it.
	 */
	public void setUserCount(Integer userCount) {
		this.userCount = userCount;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
}
