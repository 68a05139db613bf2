/*
 * Stores a version number per user, with a type and a reference id, in the xzb_system_version
 * table. It implements Parcelable, so instances can be passed between Android components through a
 * Parcel.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="xzb_system_version")
public class SystemVersion implements Parcelable{
	public static final int TYPE_GROUP = 1;
	public static final int TYPE_GROUP_USER = 2;
	
	public Long id;
	
	@Column(column="userid")
    public Long userid;//用户ID
	@Column(column="version")
    public Long version;
	@Column(column="type")
    public Integer type;
	@Column(column="refId")
    public Long refId;
    
    
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}

	public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: id, userid, version, type,
     * refId. Changing the order on one side alone scrambles the values.
     */
    public static final Creator<SystemVersion> CREATOR = new Creator<SystemVersion>() {
        public final SystemVersion createFromParcel(Parcel in) {
            SystemVersion et = new SystemVersion();
            et.id=in.readLong();
            et.userid=in.readLong();
            et.version=in.readLong();
            et.type=in.readInt();
            et.refId = in.readLong();
            return et;
        }

        public final SystemVersion[] newArray(int size) {
            return new SystemVersion[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boxed field is unboxed on write, so id, userid, version, type and refId must all be
        // non-null, or a NullPointerException is thrown.
        dest.writeLong(id);
        dest.writeLong(userid);
        dest.writeLong(version);
        dest.writeInt(type);
        dest.writeLong(refId);
    }
}
