/*
 * Rebuilds a UserEntity from a Parcel by reading the fields in exactly the order
 * UserEntity.writeToParcel writes them; id is not in the stream and stays null.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserEntityCreator implements Parcelable.Creator<UserEntity> {

	@Override
	public final UserEntity createFromParcel(Parcel in) {
		UserEntity u = new UserEntity();
		u.friendid = in.readString();
		u.name = in.readString();
		u.nickname = in.readString();
		u.unreadMsgCount = in.readInt();
		u.header = in.readString();
		u.profession = in.readString();
		u.signature = in.readString();
		u.head = in.readString();
		u.headOri = in.readString();
		u.cellphone = in.readString();
		u.officephone = in.readString();
		// readLong and readInt return primitives that are autoboxed into userid, istop and
		// isFriend, so these are never null after unparceling.
		u.userid = in.readLong();
		u.istop = in.readInt();
		u.groupnickname = in.readString();
		u.isFriend = in.readInt();
		return u;
	}

	@Override
	public final UserEntity[] newArray(int size) {
		return new UserEntity[size];
	}

}
