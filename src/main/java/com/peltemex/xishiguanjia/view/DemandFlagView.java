/*
 * Text label that shows a demand's state: the selected look with the demand hint, or the
 * unselected look with a progress or finished text. The status attribute, 1 by default, picks the
 * starting state. Each show method sets the text and then the selection, and the setSelected
 * override swaps the background and text color.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;

/**
 * 需求标识view
 */
public class DemandFlagView extends TextView {

    public DemandFlagView(Context context) {
        this(context, null);
    }

    public DemandFlagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DemandFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DemandFlagView);
        int status = array.getInteger(R.styleable.DemandFlagView_status, 1);
        array.recycle();

        // Any status other than 1 starts unselected with a progress of 0.
        setSelected(status == 1);

        if (status == 1) {
            showDemand();
        } else {
            setProgressing(0);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        //文字颜色，背景
        super.setSelected(selected);
        // setBackground exists only from JELLY_BEAN on, so older versions use
        // setBackgroundDrawable. Both branches pick the checked drawable and green text when
        // selected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(getResources().getDrawable(selected ? R.drawable.tag_flag_bg_check : R.drawable.tag_flag_bg));
            setTextColor(getResources().getColor(
                    selected ? R.color.ethpade_text_green : R.color.ethpade_text_grey1)
            );
        } else {
            setBackground(getResources().getDrawable(selected ? R.drawable.tag_flag_bg_check : R.drawable.tag_flag_bg));
            setTextColor(getResources().getColor(
                    selected ? R.color.ethpade_text_green : R.color.ethpade_text_grey1)
            );
        }
    }

    public final void showDemand() {
        setText(R.string.ethpade_demand_hint);
        setSelected(true);
    }

    /** Shows the finished state of a demand. */
    public final void showClosed() {
        setText(R.string.my_demand_finish_success);
        setSelected(false);
    }

    public void setProgressing(int progress) {
        // The progress number is passed as a format argument to the prefix string resource.
        String text = getContext().getString(R.string.ethpade_demand_state_prefix, progress);
        setText(text);
        setSelected(false);
    }
}
