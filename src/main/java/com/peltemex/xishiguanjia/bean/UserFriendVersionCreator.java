/*
 * Rebuilds a UserFriendVersion by reading id, userid and version as longs, in the same order
 * UserFriendVersion.writeToParcel writes them.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserFriendVersionCreator implements Parcelable.Creator<UserFriendVersion>{

	@Override
	public final UserFriendVersion createFromParcel(Parcel in) {
		UserFriendVersion uver = new UserFriendVersion();
		uver.id = in.readLong();
		uver.userid = in.readLong();
		uver.version = in.readLong();
		return uver;
	}

	@Override
	public final UserFriendVersion[] newArray(int size) {
		return new UserFriendVersion[size];
	}

}
