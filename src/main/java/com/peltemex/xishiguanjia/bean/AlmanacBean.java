/*
 * Holds one almanac row, mapped to table xzb_almanac through xUtils column annotations, and passes
 * it between Android components as a Parcelable. This class writes the fields, and
 * AlmanacBeanCreator reads them back in the same order.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.sql.Date;

@Table(name = "xzb_almanac")
public class AlmanacBean implements Parcelable{
	public static final Parcelable.Creator<AlmanacBean> CREATOR = new AlmanacBeanCreator();

	public Long id;
	@Column(column = "suitable")
	public String suitable;
	@Column(column = "bogey")
	public String bogey;
	@Column(column = "gregorianDate")
	public Date gregorianDate;
	
	public AlmanacBean() {
	}


	public String getBogey() {
		return bogey;
	}
	public Date getGregorianDate() {
		return gregorianDate;
	}
	public Long getId() {
		return id;
	}
	public String getSuitable() {
		return suitable;
	}
	public void setBogey(String bogey) {
		this.bogey = bogey;
	}
	public void setGregorianDate(Date gregorianDate) {
		this.gregorianDate = gregorianDate;
	}

	public void setId(Long id) {
		this.id = id;
	}
	public void setSuitable(String suitable) {
		this.suitable = suitable;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written as id, suitable, bogey, gregorianDate, the order AlmanacBeanCreator
		// reads them in, so changing one side alone misreads the parcel. id is unboxed by
		// writeLong, so it must be set before parceling.
		dest.writeLong(this.id);
		dest.writeString(this.suitable);
		dest.writeString(this.bogey);
		dest.writeValue(this.gregorianDate);
	}

}
