package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltemex.xishiguanjia.utils.DateUtils2;

import java.util.Date;

/**
 * Shows a "yyyy-MM-dd HH:mm:ss" time as its age, such as minutes ago; unparsable text as given.
 */
public class TimeTextView extends TextView {

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(String time) {
        Date date = time == null ? null : DateUtils2.parseLongDateTime(time);
        setText(date == null ? (time == null ? "" : time) : DateUtils2.formatRelativeTime(date.getTime()));
    }
}
