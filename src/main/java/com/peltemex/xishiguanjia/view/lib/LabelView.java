/*
 * TextView preset as a small label, with centered bold white 12 sp text on a blue background and a
 * width that fills its parent. It also holds a LabelAnimation set to keep its transformation
 * applied before it starts and after it ends.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 标签控件
 *
 */
public class LabelView extends TextView {

    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);

    private Animation animation = new LabelAnimation(this);

    static float getStartX(LabelView view) {
        return 0.0F;
    }

    static float getEndX(LabelView view) {
        return 0.0F;
    }

    static float getStartY(LabelView view) {
        return 0.0F;
    }

    static float getEndY(LabelView view) {
        return 0.0F;
    }

    static float getAngle(LabelView view) {
        return 0.0F;
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // force LayoutParams
        if (!(getLayoutParams() instanceof ViewGroup.LayoutParams)) {
            setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // text and default style
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        // The size is in sp, so it follows the user's font scale setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

        setBackgroundColor(Color.BLUE);

        // keep the animation's transformation before and after it runs
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        // Without setFillEnabled(true) the fillBefore flag set above is not honored.
        animation.setFillEnabled(true);
    }

}
