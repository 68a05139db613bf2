/*
 * Lets Android rebuild IdeaBean objects from a parcel through IdeaBean's Parcel constructor and
 * allocate IdeaBean arrays.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class IdeaBeanCreator implements Parcelable.Creator<IdeaBean> {
  public final IdeaBean createFromParcel(Parcel in) {
    return new IdeaBean(in);
  }

  public final IdeaBean[] newArray(int size) {
    return new IdeaBean[size];
  }
}
