/*
 * Keeps, for each logged-in user, the version number of that user's friend list as a row of table
 * xzb_user_friend_version, and can be parceled. writeToParcel writes id, userid and version as
 * three longs, and UserFriendVersionCreator reads them back in the same order.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "xzb_user_friend_version")
public class UserFriendVersion implements Parcelable{
	
	/*
	 * id:自增长主键
	 */
	public Long id;
	
	/*登录用户
	 *
	*/
	@Column(column = "userid")
	public Long userid;
	
	/*
	 * version:用户好友version
	 */
	@Column(column = "version")
	public Long version;

	@Override
	public int describeContents() {
		return 0;
	}

	public Long getId() {
		return id;
	}

	public Long getUserid() {
		return userid;
	}

	public Long getVersion() {
		return version;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// writeLong unboxes each field, so id, userid and version must all be non-null; a row
		// whose id was never set throws here.
		out.writeLong(id);
		out.writeLong(userid);
		out.writeLong(version);
	}

	public static final Parcelable.Creator<UserFriendVersion> CREATOR = new UserFriendVersionCreator();
	
}
