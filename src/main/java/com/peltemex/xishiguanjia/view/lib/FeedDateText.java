package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Date heading of a feed row: shown only when the row's date differs from the row before it.
 */
public class FeedDateText extends TextView {

    public FeedDateText(Context context) {
        super(context);
    }

    public FeedDateText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDate(String previousDate, String date) {
        setText(date);
        setVisibility(date != null && date.equals(previousDate) ? GONE : VISIBLE);
    }
}
