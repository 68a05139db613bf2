package com.peltemex.xishiguanjia.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * Snapshot of an ImageView's on-screen geometry and bitmap size, sent through a Parcel to drive an
 * image transition.
 */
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
  public int scaleMode = -1;
  public float scaleX;
  public float scaleY;
  public float translateX;
  public float translateY;
  public Rect viewRect;
  public int viewWidth;
  public int viewHeight;
  public Rect visibleRect;

  /**
   * Returns null when the view isn't showing a BitmapDrawable with a bitmap, since there is
   * nothing to measure.
   */
  public static ImageTransitionInfo fromView(ImageView paramImageView)
  {
    ImageTransitionInfo localImageTransitionInfo = new ImageTransitionInfo();
    localImageTransitionInfo.animationEnabled = CommonUtils.isPortrait();
    Bitmap localBitmap = null;
    Drawable localDrawable = paramImageView.getDrawable();
    if ((localDrawable instanceof BitmapDrawable))
      localBitmap = ((BitmapDrawable)localDrawable).getBitmap();
    if (localBitmap == null)
    {
      localImageTransitionInfo = null;
      return localImageTransitionInfo;
    }
    localImageTransitionInfo.viewWidth = paramImageView.getWidth();
    localImageTransitionInfo.viewHeight = paramImageView.getHeight();
    // Width over height, e.g. a 400x300 bitmap gives 1.333.
    localImageTransitionInfo.aspectRatio = ((float)localBitmap.getWidth() / localBitmap.getHeight());
    localImageTransitionInfo.bitmapWidth = localBitmap.getWidth();
    localImageTransitionInfo.bitmapHeight = localBitmap.getHeight();
    localImageTransitionInfo.viewRect = new Rect();
    int[] arrayOfInt = new int[2];
    // Screen coordinates, so viewRect can be compared against a view in another window.
    paramImageView.getLocationOnScreen(arrayOfInt);
    localImageTransitionInfo.viewRect.left = arrayOfInt[0];
    localImageTransitionInfo.viewRect.top = arrayOfInt[1];
    localImageTransitionInfo.viewRect.right = (localImageTransitionInfo.viewRect.left + paramImageView.getWidth());
    localImageTransitionInfo.viewRect.bottom = (localImageTransitionInfo.viewRect.top + paramImageView.getHeight());
    localImageTransitionInfo.visibleRect = new Rect();
    // Returns false when no part of the view is on screen, which sets notVisible.
    boolean bool1 = paramImageView.getGlobalVisibleRect(localImageTransitionInfo.visibleRect);
    boolean bool2 = localImageTransitionInfo.visibleRect.width() < paramImageView.getWidth();
    boolean bool3 = localImageTransitionInfo.visibleRect.height() < paramImageView.getHeight();
    // Fully visible only when the visible area matches the view in both width and height.
    localImageTransitionInfo.fullyVisible = ((bool1) && (!bool2) && (!bool3));
    localImageTransitionInfo.notVisible = (!bool1);
    ImageView.ScaleType localScaleType = paramImageView.getScaleType();
    Rect localRect1 = new Rect(localImageTransitionInfo.viewRect);
    int bitmapWidth = localBitmap.getWidth();
    int bitmapHeight = localBitmap.getHeight();
    int viewWidth = paramImageView.getWidth();
    int viewHeight = paramImageView.getHeight();
    // Shrink the view rect to the area the scaled bitmap actually covers
    switch (localScaleType)
    {
    // Scales by the larger ratio so the bitmap covers the view. The overhang gives negative
    // insets, so clipRect grows past viewRect. With a 200x100 view and a 100x100 bitmap the scale
    // is 2 and the bitmap becomes 200x200. The vertical inset is (100-200)/2 = -50, so the rect
    // extends 50px above and below.
    case CENTER_CROP:
    {
      float scale;
      if ((float)viewWidth / bitmapWidth > (float)viewHeight / bitmapHeight)
      {
        scale = (float)viewWidth / bitmapWidth;
        localImageTransitionInfo.scaleMode = 0;
      }
      else
      {
        scale = (float)viewHeight / bitmapHeight;
        localImageTransitionInfo.scaleMode = 1;
      }
      bitmapWidth = (int)(scale * bitmapWidth);
      bitmapHeight = (int)(scale * bitmapHeight);
      int insetX = (viewWidth - bitmapWidth) / 2;
      int insetY = (viewHeight - bitmapHeight) / 2;
      localRect1.set(insetX + localRect1.left, insetY + localRect1.top, localRect1.right - insetX, localRect1.bottom - insetY);
      break;
    }
    // Scales by the smaller ratio so the whole bitmap fits, and positive insets shrink the rect.
    // With a 200x100 view and a 100x100 bitmap the scale is 1. The horizontal inset is (200-100)/2
    // = 50, so clipRect sits 50px in from each side.
    case FIT_CENTER:
    {
      float scale;
      if ((float)viewWidth / bitmapWidth > (float)viewHeight / bitmapHeight)
      {
        scale = (float)viewHeight / bitmapHeight;
        localImageTransitionInfo.scaleMode = 2;
      }
      else
      {
        scale = (float)viewWidth / bitmapWidth;
        localImageTransitionInfo.scaleMode = 3;
      }
      bitmapWidth = (int)(scale * bitmapWidth);
      bitmapHeight = (int)(scale * bitmapHeight);
      int insetX = (viewWidth - bitmapWidth) / 2;
      int insetY = (viewHeight - bitmapHeight) / 2;
      localRect1.set(insetX + localRect1.left, insetY + localRect1.top, localRect1.right - insetX, localRect1.bottom - insetY);
      break;
    }
    // Other scale types leave clipRect equal to viewRect and scaleMode at -1.
    default:
      break;
    }
    localImageTransitionInfo.clipRect = localRect1;
    return localImageTransitionInfo;
  }

  public final int describeContents()
  {
    return 0;
  }

  /**
   * The write order must match createFromParcel in ImageTransitionInfoCreator field for field. Any
   * reorder corrupts every value read after it.
   */
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeParcelable(this.clipRect, paramInt);
    paramParcel.writeParcelable(this.viewRect, paramInt);
    paramParcel.writeParcelable(this.visibleRect, paramInt);
    paramParcel.writeInt(this.scaleMode);
    // Each boolean goes out as a one-element array, and the reader reads it back the same way.
    boolean[] arrayOfBoolean1 = new boolean[1];
    arrayOfBoolean1[0] = this.fullyVisible;
    paramParcel.writeBooleanArray(arrayOfBoolean1);
    boolean[] arrayOfBoolean2 = new boolean[1];
    arrayOfBoolean2[0] = this.notVisible;
    paramParcel.writeBooleanArray(arrayOfBoolean2);
    boolean[] arrayOfBoolean3 = new boolean[1];
    arrayOfBoolean3[0] = this.animationEnabled;
    paramParcel.writeBooleanArray(arrayOfBoolean3);
    paramParcel.writeFloat(this.aspectRatio);
    paramParcel.writeInt(this.bitmapWidth);
    paramParcel.writeInt(this.bitmapHeight);
    paramParcel.writeInt(this.viewWidth);
    paramParcel.writeInt(this.viewHeight);
    paramParcel.writeFloat(this.translateX);
    paramParcel.writeFloat(this.translateY);
    paramParcel.writeFloat(this.scaleX);
    paramParcel.writeFloat(this.scaleY);
  }
}
