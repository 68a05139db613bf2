/*
 * Places children in left-to-right rows that wrap when a child would reach the measured width.
 * onMeasure measures each child unconstrained and stores its absolute bounds in childBounds.
 * onLayout only applies those stored bounds, so it relies on an earlier measure pass. The first
 * wrap in a pass also recomputes horizontalSpacing and shifts the first row to match.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

public class PredicateLayout extends LinearLayout
{
 
  /**
   * Absolute pixel bounds worked out in onMeasure and read back in onLayout.
   */
  private class ChildBounds{
    int left, top, right, bottom;
  }
 
  private Hashtable<View,ChildBounds> childBounds = 
    new Hashtable<View,ChildBounds>();
  /**
   * Starts at 30; it is rewritten at a pass's first wrap and keeps that value for later passes.
   */
  private int horizontalSpacing = 30;
  private int curLeft, curRight, curTop, curBottom;
  public PredicateLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
 
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int width = MeasureSpec.getSize(widthMeasureSpec);
    final int count = this.getChildCount();
    // The first row starts 60 pixels down. tmp holds the index of the child that began the current
    // row.
    curLeft = 0; curRight = 0; curTop = 60; curBottom = 0; 
    int tmp = 0;
    boolean need_recalc = true;
    for (int i=0; i<count; i++){
      View child = getChildAt(i);
      child.measure(0, 0);
      int childw = child.getMeasuredWidth();
      int childh = child.getMeasuredHeight();
      curRight += childw;
      ChildBounds cb = new ChildBounds();
      this.curLeft = this.getChildLeft(i-tmp, i);
      this.curRight = this.curLeft + child.getMeasuredWidth();
      if (this.curRight >= width){  // 换行  
        if(need_recalc){     
          // Example: width 720, i 4 and child width 150 give (720 - 600) / 5 = 24.0, which
          // truncates to 24 after adding 0.5. The first row's children then move by 24 - 30 = -6.
          horizontalSpacing = (int) ((width - i*child.getMeasuredWidth())/(i+1.0) + 0.5);
          for(int j=0; j<i; j++){
            View v = this.getChildAt(j);
            ChildBounds cb1 = this.childBounds.get(v);
            cb1.left += horizontalSpacing - 30;
            cb1.right += horizontalSpacing - 30;
          }
          
          need_recalc = false;
        }
        this.curLeft = this.getPaddingLeft() + horizontalSpacing - 30;
        this.curRight = this.curLeft + child.getMeasuredWidth();
        // The next row starts one child height plus 30 pixels lower.
        this.curTop += childh + 30; 
        tmp = i;
      }
      this.curBottom = this.curTop + child.getMeasuredHeight();
      cb.left = this.curLeft;
      cb.top = this.curTop;
      cb.right = this.curRight;
      cb.bottom = this.curBottom;
      this.childBounds.put(child, cb);
    }
    // With no children curBottom stays 0, so the height is just the bottom padding.
    this.setMeasuredDimension(width, this.curBottom+this.getPaddingBottom());
  }
  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(1, 1);
  }
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    final int count = this.getChildCount();
    for(int i=0; i<count; i++){
      View v = this.getChildAt(i);
      // Children that no measure pass has recorded are logged and left unplaced.
      ChildBounds cb = this.childBounds.get(v);
      if(cb != null)
        v.layout(cb.left, cb.top, cb.right, cb.bottom);
      else
        Log.i("MyLayout", "error");
    }
  }
  /**
   * Recursively sums the left padding and, for each earlier child in the row, its width plus the
   * spacing. Example: padding 0, widths 100 and 80, spacing 30 put the third child's left at 240.
   */
  private int getChildLeft(int relativeIndex, int realIndex){
    if (relativeIndex>0){
      return this.getChildLeft(relativeIndex-1, realIndex-1) + 
      this.getChildAt(realIndex-1).getMeasuredWidth() + horizontalSpacing;
    } else {
      return this.getPaddingLeft();
    }
  }
}
