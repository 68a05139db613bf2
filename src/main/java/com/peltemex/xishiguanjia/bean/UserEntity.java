/*
 * Holds a chat contact as a row of table xzb_user, mapped by xUtils annotations, and as a
 * Parcelable so it can be passed between Android components. writeToParcel writes fifteen fields
 * in a fixed order, and UserEntityCreator reads them back in the same order. id is not written, so
 * an entity rebuilt from a parcel has a null id. Equality and hashing depend only on name.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "xzb_user")
public class UserEntity implements Parcelable {

	/*
	 * 是否好友的选择值
	 */
	public static final int ISFRIEND_YES = 1;
	/**
	 * ISFRIEND_YES and ISFRIEND_NO are the two values stored in isFriend.
	 */
	public static final int ISFRIEND_NO = 0;
	/*
	 * Id
	 */
	public Long id;
	/*
	 * 好友id
	 */
	@Column(column = "friendid")
	public String friendid;
	/**
	 * This is the only field that equals and hashCode read, so two entities with the same name
	 * count as equal even if their friendid differs.
	 */
	@Column(column = "name")
	public String name;
	@Column(column = "nickname")
	public String nickname;
	/**
	 * 未读聊天消息数量
	 */
	@Column(column = "unreadMsgCount")
	public int unreadMsgCount;

	@Column(column = "header")
	public String header;

	@Column(column = "profession")
	public String profession;

	@Column(column = "signature")
	public String signature;

	@Column(column = "head")
	public String head;

	@Column(column = "headOri")
	public String headOri;

	@Column(column = "cellphone")
	public String cellphone;

	@Column(column = "officephone")
	public String officephone;

	/*
	 * userid用于判断当前登陆者
	 */
	@Column(column = "userid")
	public Long userid;

	// 是否置顶聊天： 0：否 1：是
	@Column(column = "istop")
	public Integer istop;

	/*
	 * 群昵称，群中好友自己设置的昵称
	 */
	@Column(column = "groupnickname")
	public String groupnickname;
	/*
	 * 选择该好友是否为自己好友的标示,1：好友（可以形成会话） 0：不是。
	 */
	@Column(column = "isFriend")
	public Integer isFriend;
	
	@Override
	public int describeContents() {
		// Returns zero because the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// Throws NullPointerException when this entity's name is null; when only the other
		// entity's name is null it returns false.
		if (o == null || !(o instanceof UserEntity)) {
			return false;
		} else {
			UserEntity u = (UserEntity) o;
			return getName().equals(u.getName());
		}
	}

	public String getCellphone() {
		return cellphone;
	}

	public String getFriendid() {
		return friendid;
	}

	public String getGroupnickname() {
		return groupnickname;
	}

	public String getHead() {
		return head;
	}

	public String getHeadOri() {
		return headOri;
	}

	public String getHeader() {
		return header;
	}

	public Long getId() {
		return id;
	}

	public Integer getIsFriend() {
		return isFriend;
	}

	public Integer getIstop() {
		return istop;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOfficephone() {
		return officephone;
	}

	public String getProfession() {
		return profession;
	}

	public String getSignature() {
		return signature;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public Long getUserid() {
		return userid;
	}

	@Override
	public int hashCode() {
		// Stays consistent with equals because both use only name, and multiplying by 17 does not
		// change which names collide. name must be set before the entity is used as a HashMap key
		// or HashSet element.
		return getName().hashCode() * 17;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public void setFriendid(String friendid) {
		this.friendid = friendid;
	}

	public void setGroupnickname(String groupnickname) {
		this.groupnickname = groupnickname;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setHeadOri(String headOri) {
		this.headOri = headOri;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsFriend(Integer isFriend) {
		this.isFriend = isFriend;
	}

	public void setIstop(Integer istop) {
		this.istop = istop;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOfficephone(String officephone) {
		this.officephone = officephone;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order in UserEntityCreator.createFromParcel. Adding,
		// removing or reordering a field in one place without the other shifts every later value.
		dest.writeString(friendid);
		dest.writeString(name);
		dest.writeString(nickname);
		dest.writeInt(unreadMsgCount);
		dest.writeString(header);
		dest.writeString(profession);
		dest.writeString(signature);
		dest.writeString(head);
		dest.writeString(headOri);
		dest.writeString(cellphone);
		dest.writeString(officephone);
		// writeLong and writeInt unbox userid, istop and isFriend, so each must be non-null or
		// parceling throws NullPointerException.
		dest.writeLong(userid);
		dest.writeInt(istop);
		dest.writeString(groupnickname);
		dest.writeInt(isFriend);
	}

	/**
	 * Android finds this public static field by name when unparceling a UserEntity.
	 */
	public static final Parcelable.Creator<UserEntity> CREATOR = new UserEntityCreator();
	
}
