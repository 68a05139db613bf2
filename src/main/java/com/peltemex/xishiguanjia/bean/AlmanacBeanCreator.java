/*
 * Rebuilds an AlmanacBean by reading the four fields in the order AlmanacBean.writeToParcel wrote
 * them, and allocates typed arrays for the Parcelable framework.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.sql.Date;

final class AlmanacBeanCreator implements Parcelable.Creator<AlmanacBean> {
  public final AlmanacBean createFromParcel(Parcel in) {
    AlmanacBean tag_obj = new AlmanacBean();
    tag_obj.setId(in.readLong());
    tag_obj.setSuitable(in.readString());
    tag_obj.setBogey(in.readString());
    tag_obj.setGregorianDate((Date) in.readValue(Date.class.getClassLoader()));
    return tag_obj;
  }

  public final AlmanacBean[] newArray(int size) {
    return new AlmanacBean[size];
  }
}
