/*
 * Records where an ImageView's bitmap sits on screen and how it is scaled, and carries that
 * snapshot across a Parcel. fromView measures the view's screen rect and its visible part. For
 * CENTER_CROP and FIT_CENTER it also measures the rect the scaled bitmap occupies. writeToParcel
 * writes the fields in a fixed order that ImageTransitionInfoCreator reads back in the same order,
 * so adding or reordering a field must change both.
 */
package com.peltemex.xishiguanjia.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

public final class ImageTransitionInfo
  implements Parcelable
{
  public static final Parcelable.Creator<ImageTransitionInfo> CREATOR = new ImageTransitionInfoCreator();
  public boolean animationEnabled;
  public float aspectRatio;
  public int bitmapHeight;
  public int bitmapWidth;
  public Rect clipRect;
  public boolean fullyVisible;
  public boolean notVisible;
  /**
   * -1 means no handled scale type matched. fromView sets 0 or 1 for CENTER_CROP and 2 or 3 for
   * FIT_CENTER, depending on which axis decided the scale.
   */
  public int scaleMode = -1;
  /**
   * fromView leaves the translate and scale fields at 0, but they are still written to and read
   * from the Parcel with the rest.
   */
  public float scaleX;
  public float scaleY;
  public float translateX;
  public float translateY;
  public Rect viewRect;
  public int viewWidth;
  public int viewHeight;
  public Rect visibleRect;

  /**
   * Returns null when the view does not hold a BitmapDrawable with a bitmap, so callers must check
   * the result.
   */
  public static ImageTransitionInfo fromView(ImageView imageView)
  {
    ImageTransitionInfo imageTransitionInfo = new ImageTransitionInfo();
    imageTransitionInfo.animationEnabled = CommonUtils.isPortrait();
    Bitmap bitmap = null;
    Drawable drawable = imageView.getDrawable();
    if ((drawable instanceof BitmapDrawable))
      bitmap = ((BitmapDrawable)drawable).getBitmap();
    if (bitmap == null)
    {
      imageTransitionInfo = null;
      return imageTransitionInfo;
    }
    imageTransitionInfo.viewWidth = imageView.getWidth();
    imageTransitionInfo.viewHeight = imageView.getHeight();
    imageTransitionInfo.aspectRatio = ((float)bitmap.getWidth() / bitmap.getHeight());
    imageTransitionInfo.bitmapWidth = bitmap.getWidth();
    imageTransitionInfo.bitmapHeight = bitmap.getHeight();
    imageTransitionInfo.viewRect = new Rect();
    int[] arrayOfInt = new int[2];
    imageView.getLocationOnScreen(arrayOfInt);
    imageTransitionInfo.viewRect.left = arrayOfInt[0];
    imageTransitionInfo.viewRect.top = arrayOfInt[1];
    imageTransitionInfo.viewRect.right = (imageTransitionInfo.viewRect.left + imageView.getWidth());
    imageTransitionInfo.viewRect.bottom = (imageTransitionInfo.viewRect.top + imageView.getHeight());
    imageTransitionInfo.visibleRect = new Rect();
    // getGlobalVisibleRect returns false when no part of the view is visible. fullyVisible also
    // needs the visible rect to be at least as wide and as tall as the view.
    boolean bool1 = imageView.getGlobalVisibleRect(imageTransitionInfo.visibleRect);
    boolean bool2 = imageTransitionInfo.visibleRect.width() < imageView.getWidth();
    boolean bool3 = imageTransitionInfo.visibleRect.height() < imageView.getHeight();
    imageTransitionInfo.fullyVisible = ((bool1) && (!bool2) && (!bool3));
    imageTransitionInfo.notVisible = (!bool1);
    ImageView.ScaleType scaleType = imageView.getScaleType();
    Rect clipRect = new Rect(imageTransitionInfo.viewRect);
    int bitmapWidth = bitmap.getWidth();
    int bitmapHeight = bitmap.getHeight();
    int viewWidth = imageView.getWidth();
    int viewHeight = imageView.getHeight();
    // Shrink the view rect to the area the scaled bitmap actually covers
    switch (scaleType)
    {
    case CENTER_CROP:
    {
      float scale;
      // CENTER_CROP takes the larger scale so the bitmap covers the view. Example: a 200x100 view
      // and a 100x100 bitmap give ratios 2 and 1, so scale is 2 and the bitmap becomes 200x200.
      // The insets are 0 and -50, so the clip rect extends 50 px above and below the view.
      if ((float)viewWidth / bitmapWidth > (float)viewHeight / bitmapHeight)
      {
        scale = (float)viewWidth / bitmapWidth;
        imageTransitionInfo.scaleMode = 0;
      }
      else
      {
        scale = (float)viewHeight / bitmapHeight;
        imageTransitionInfo.scaleMode = 1;
      }
      bitmapWidth = (int)(scale * bitmapWidth);
      bitmapHeight = (int)(scale * bitmapHeight);
      int insetX = (viewWidth - bitmapWidth) / 2;
      int insetY = (viewHeight - bitmapHeight) / 2;
      clipRect.set(insetX + clipRect.left, insetY + clipRect.top, clipRect.right - insetX, clipRect.bottom - insetY);
      break;
    }
    case FIT_CENTER:
    {
      float scale;
      // FIT_CENTER takes the smaller scale so the whole bitmap fits. With the same 200x100 view
      // and 100x100 bitmap, scale is 1 and the insets are 50 and 0, so the clip rect narrows by 50
      // px on each side.
      if ((float)viewWidth / bitmapWidth > (float)viewHeight / bitmapHeight)
      {
        scale = (float)viewHeight / bitmapHeight;
        imageTransitionInfo.scaleMode = 2;
      }
      else
      {
        scale = (float)viewWidth / bitmapWidth;
        imageTransitionInfo.scaleMode = 3;
      }
      bitmapWidth = (int)(scale * bitmapWidth);
      bitmapHeight = (int)(scale * bitmapHeight);
      int insetX = (viewWidth - bitmapWidth) / 2;
      int insetY = (viewHeight - bitmapHeight) / 2;
      clipRect.set(insetX + clipRect.left, insetY + clipRect.top, clipRect.right - insetX, clipRect.bottom - insetY);
      break;
    }
    // Other scale types keep the clip rect equal to the view rect and leave scaleMode at -1.
    default:
      break;
    }
    imageTransitionInfo.clipRect = clipRect;
    return imageTransitionInfo;
  }

  public final int describeContents()
  {
    return 0;
  }

  public final void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeParcelable(this.clipRect, flags);
    parcel.writeParcelable(this.viewRect, flags);
    parcel.writeParcelable(this.visibleRect, flags);
    parcel.writeInt(this.scaleMode);
    // Each boolean is written as a one-element array, which the creator's readBooleanArray calls
    // expect.
    boolean[] arrayOfBoolean1 = new boolean[1];
    arrayOfBoolean1[0] = this.fullyVisible;
    parcel.writeBooleanArray(arrayOfBoolean1);
    boolean[] arrayOfBoolean2 = new boolean[1];
    arrayOfBoolean2[0] = this.notVisible;
    parcel.writeBooleanArray(arrayOfBoolean2);
    boolean[] arrayOfBoolean3 = new boolean[1];
    arrayOfBoolean3[0] = this.animationEnabled;
    parcel.writeBooleanArray(arrayOfBoolean3);
    parcel.writeFloat(this.aspectRatio);
    parcel.writeInt(this.bitmapWidth);
    parcel.writeInt(this.bitmapHeight);
    parcel.writeInt(this.viewWidth);
    parcel.writeInt(this.viewHeight);
    parcel.writeFloat(this.translateX);
    parcel.writeFloat(this.translateY);
    parcel.writeFloat(this.scaleX);
    parcel.writeFloat(this.scaleY);
  }
}
