/*
 * A horizontal row of a title and a radio image that keeps its own checked state. setChecked
 * switches the image between the platform's on and off radio drawables. Only when the row becomes
 * checked does it call checkedListener, which a PayRadioGroup sets when the row is added. A tap
 * calls setChecked(true), so tapping a checked row changes nothing.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One payment type of a PayRadioGroup: its title and a check mark. Tapping it checks it.
 */
public class PayRadioPurified extends LinearLayout implements View.OnClickListener {
    private final TextView titleView;
    private final ImageView checkView;
    private boolean checked;
    OnPayRadioCheckedListener checkedListener;

    public PayRadioPurified(Context context) {
        this(context, null);
    }

    public PayRadioPurified(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        checkView = new ImageView(context);
        // The title takes the free width (weight 1), which pushes the check image to the right
        // end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts with the off image, matching checked being false.
        setChangeImg(View.NO_ID);
        setOnClickListener(this);
    }

    public void setPayTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * Shows the check mark when checkedId is this view's id.
     */
    public void setChangeImg(int checkedId) {
        // The on image shows only for this row's own id, and NO_ID always shows off.
        checkView.setImageResource(checkedId != View.NO_ID && checkedId == getId()
                ? android.R.drawable.radiobutton_on_background : android.R.drawable.radiobutton_off_background);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the same state returns early, so the listener is not called twice and repeated
        // taps do nothing.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        setChangeImg(checked ? getId() : View.NO_ID);
        // Unchecking is silent, and only becoming checked is reported.
        if (checked && checkedListener != null) {
            checkedListener.onChecked(this);
        }
    }

    @Override
    public void onClick(View v) {
        setChecked(true);
    }
}
