package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.peltemex.xishiguanjia.utils.DateUtils2;

import java.util.Calendar;

/**
 * One day of the profile's week strip: the weekday over the day of month, with a dot under them
 * when the day has a schedule.
 */
public class PersonalScheduleWeekDay extends TextView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasSchedule;

    public PersonalScheduleWeekDay(Context context) {
        this(context, null);
    }

    public PersonalScheduleWeekDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        dotPaint.setColor(0xFFFF6600);
    }

    /**
     * Shows the day of the given time in milliseconds.
     */
    public void setText(Long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        setText(DateUtils2.getWeekdayName(getContext(), time) + "\n" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setHasSchedule(boolean hasSchedule) {
        this.hasSchedule = hasSchedule;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasSchedule) {
            float r = getResources().getDisplayMetrics().density * 2.5f;
            canvas.drawCircle(getWidth() / 2f, getHeight() - r * 2, r, dotPaint);
        }
    }
}
