/*
 * Turns a schedule's part-of-day code into its label and colour in a single call.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The part of day of a schedule (type "1" morning, "2" afternoon, "3" evening), highlighted for
 * schedules within the coming week.
 */
public class ScheduleV2TimeParagraph extends TextView {
    private static final int HIGHLIGHT_COLOR = 0xFFFF6600;
    private static final int NORMAL_COLOR = 0xFF999999;

    public ScheduleV2TimeParagraph(Context context) {
        super(context);
    }

    public ScheduleV2TimeParagraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or unknown type gives empty text. The colour is still set, so a reused row never
     * keeps its old label.
     */
    public void bindType(String type, boolean highlight) {
        String text = "";
        // Comparing against the constant keeps a null type from throwing.
        if ("1".equals(type)) {
            text = "\u4E0A\u5348";
        } else if ("2".equals(type)) {
            text = "\u4E0B\u5348";
        } else if ("3".equals(type)) {
            text = "\u665A\u4E0A";
        }
        setText(text);
        setTextColor(highlight ? HIGHLIGHT_COLOR : NORMAL_COLOR);
    }
}
