package com.peltemex.xishiguanjia.utils;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ImageTransitionInfo in exactly the order writeToParcel writes it. Adding or moving a
 * field means changing both classes.
 */
final class ImageTransitionInfoCreator implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {
    ImageTransitionInfo localImageTransitionInfo = new ImageTransitionInfo();
    // A rect that was written as null comes back as null.
    localImageTransitionInfo.clipRect = ((Rect)paramParcel.readParcelable(Rect.class.getClassLoader()));
    localImageTransitionInfo.viewRect = ((Rect)paramParcel.readParcelable(Rect.class.getClassLoader()));
    localImageTransitionInfo.visibleRect = ((Rect)paramParcel.readParcelable(Rect.class.getClassLoader()));
    localImageTransitionInfo.scaleMode = paramParcel.readInt();
    // The reading array must have length 1 to match the written array, or readBooleanArray throws.
    boolean[] arrayOfBoolean1 = new boolean[1];
    paramParcel.readBooleanArray(arrayOfBoolean1);
    localImageTransitionInfo.fullyVisible = arrayOfBoolean1[0];
    boolean[] arrayOfBoolean2 = new boolean[1];
    paramParcel.readBooleanArray(arrayOfBoolean2);
    localImageTransitionInfo.notVisible = arrayOfBoolean2[0];
    boolean[] arrayOfBoolean3 = new boolean[1];
    paramParcel.readBooleanArray(arrayOfBoolean3);
    localImageTransitionInfo.animationEnabled = arrayOfBoolean3[0];
    localImageTransitionInfo.aspectRatio = paramParcel.readFloat();
    localImageTransitionInfo.bitmapWidth = paramParcel.readInt();
    localImageTransitionInfo.bitmapHeight = paramParcel.readInt();
    localImageTransitionInfo.viewWidth = paramParcel.readInt();
    localImageTransitionInfo.viewHeight = paramParcel.readInt();
    localImageTransitionInfo.translateX = paramParcel.readFloat();
    localImageTransitionInfo.translateY = paramParcel.readFloat();
    localImageTransitionInfo.scaleX = paramParcel.readFloat();
    localImageTransitionInfo.scaleY = paramParcel.readFloat();
    return localImageTransitionInfo;
  }

  public final Object[] newArray(int paramInt)
  {
    return new ImageTransitionInfo[paramInt];
  }
}
