/*
 * Rebuilds a VideoTypeBean by reading its thirteen parceled fields in the order
 * VideoTypeBean.writeToParcel writes them; reference2 to reference5 are not in the stream and stay
 * null.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

final class VideoTypeBeanCreator implements Parcelable.Creator<VideoTypeBean>{

	@Override
	public final VideoTypeBean createFromParcel(Parcel in) {
		VideoTypeBean video = new VideoTypeBean();
		video.id = in.readLong();
		video.userId = in.readLong();
		video.visible = in.readInt();
		// readValue returns null when a null time was written, and otherwise returns the Date,
		// which the cast restores to its type.
		video.createTime = (Date)in.readValue(Date.class.getClassLoader());
		video.updateTime = (Date)in.readValue(Date.class.getClassLoader());
		video.title = in.readString();
		video.memo = in.readString();
		video.coverPage = in.readString();
		video.videoCount = in.readLong();
		video.viewCount = in.readLong();
		video.praiseCount = in.readLong();
		video.userName = in.readString();
		video.reference1 = in.readString();
		return video;
	}

	@Override
	public final VideoTypeBean[] newArray(int size) {
		return new VideoTypeBean[size];
	}

}
