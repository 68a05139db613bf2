/*
 * A ScrollView whose edge overscroll can be switched off at runtime. overScrollBy passes the
 * platform's allowed overscroll distances through when it is enabled and zero when it is disabled,
 * so the content stops hard at its bounds.
 */
package com.peltemex.xishiguanjia.view.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.bumptech.glide.RequestManager;

public class NotifyingScrollView extends ScrollView
{
  /**
   * Defaults to true, so the view behaves like a plain ScrollView until
   * setOverScrollEnabled(false) is called.
   */
  private boolean overScrollEnabled = true;
  private RequestManager scrollChangedListener;
  public NotifyingScrollView(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
  }
  public NotifyingScrollView(final Context context, final AttributeSet attrs, final int defStyle)
  {
    super(context, attrs, defStyle);
  }
  @Override
  protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt)
  {
    super.onScrollChanged(l, t, oldl, oldt);
  }
  @Override
  protected boolean overScrollBy(final int deltaX, final int deltaY, final int scrollX, final int scrollY,
          final int scrollRangeX, final int scrollRangeY, final int maxOverScrollX, final int maxOverScrollY,
          final boolean isTouchEvent)
  {
    // Zeroing both maximums clamps the scroll position to the scroll range, removing the travel
    // past either edge. The deltas and ranges pass through unchanged.
    return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
            overScrollEnabled ? maxOverScrollX : 0, overScrollEnabled ? maxOverScrollY : 0, isTouchEvent);
  }
  public void setOnScrollChangedListener(final RequestManager listener)
  {
    scrollChangedListener = listener;
  }
  public void setOverScrollEnabled(final boolean overScrollEnabled)
  {
    this.overScrollEnabled = overScrollEnabled;
  }
}
