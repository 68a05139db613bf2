/*
 * Rebuilds an ImageTransitionInfo from a Parcel by reading fields in exactly the order
 * writeToParcel writes them: three rects, scaleMode, three booleans, then the sizes and transform
 * floats. Any mismatch in order or type shifts every later read.
 */
package com.peltemex.xishiguanjia.utils;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

final class ImageTransitionInfoCreator implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    ImageTransitionInfo imageTransitionInfo = new ImageTransitionInfo();
    // Rects are read with Rect's class loader, and a rect written as null comes back as null.
    imageTransitionInfo.clipRect = ((Rect)parcel.readParcelable(Rect.class.getClassLoader()));
    imageTransitionInfo.viewRect = ((Rect)parcel.readParcelable(Rect.class.getClassLoader()));
    imageTransitionInfo.visibleRect = ((Rect)parcel.readParcelable(Rect.class.getClassLoader()));
    imageTransitionInfo.scaleMode = parcel.readInt();
    // The array must be pre-sized to one element, because readBooleanArray fills an existing array
    // of matching length.
    boolean[] arrayOfBoolean1 = new boolean[1];
    parcel.readBooleanArray(arrayOfBoolean1);
    imageTransitionInfo.fullyVisible = arrayOfBoolean1[0];
    boolean[] arrayOfBoolean2 = new boolean[1];
    parcel.readBooleanArray(arrayOfBoolean2);
    imageTransitionInfo.notVisible = arrayOfBoolean2[0];
    boolean[] arrayOfBoolean3 = new boolean[1];
    parcel.readBooleanArray(arrayOfBoolean3);
    imageTransitionInfo.animationEnabled = arrayOfBoolean3[0];
    imageTransitionInfo.aspectRatio = parcel.readFloat();
    imageTransitionInfo.bitmapWidth = parcel.readInt();
    imageTransitionInfo.bitmapHeight = parcel.readInt();
    imageTransitionInfo.viewWidth = parcel.readInt();
    imageTransitionInfo.viewHeight = parcel.readInt();
    imageTransitionInfo.translateX = parcel.readFloat();
    imageTransitionInfo.translateY = parcel.readFloat();
    imageTransitionInfo.scaleX = parcel.readFloat();
    imageTransitionInfo.scaleY = parcel.readFloat();
    return imageTransitionInfo;
  }

  /**
   * Returns a typed array that the framework uses for parcelled arrays of this type.
   */
  public final Object[] newArray(int size)
  {
    return new ImageTransitionInfo[size];
  }
}
