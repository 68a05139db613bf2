/*
 * A TextView subclass with the three standard view constructors. It adds no fitting behaviour, so
 * it renders exactly like TextView.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoFitTextView extends TextView
{

  public AutoFitTextView(Context context)
  {
    super(context);
  }

  public AutoFitTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public AutoFitTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

}
