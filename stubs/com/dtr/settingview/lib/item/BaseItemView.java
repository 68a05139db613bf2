/* Stand-in for dtr SettingView (not served): a settings row with a title and a subtitle, side by side or one
 * above the other. Inflated from a layout, it takes its texts from android:title and android:summary. */
package com.dtr.settingview.lib.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dtr.settingview.lib.entity.SettingData;

public abstract class BaseItemView extends FrameLayout {
    final LinearLayout row;
    final TextView mTitle;
    final TextView mSubTitle;

    BaseItemView(Context context, AttributeSet attrs, boolean vertical) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setTextColor(0xFF333333);
        mSubTitle = new TextView(context);
        mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSubTitle.setTextColor(0xFF888888);
        row.addView(mTitle, vertical ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(mSubTitle);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.title, android.R.attr.summary});
            mTitle.setText(a.getText(0));
            mSubTitle.setText(a.getText(1));
            a.recycle();
        }
    }

    /** Shows the row's data; SettingView calls it when it is given its rows. */
    public void fillData(SettingData data) {
        mTitle.setText(data.getTitle());
        mSubTitle.setText(data.getSubTitle());
    }

    public TextView getmSubTitle() {
        return mSubTitle;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle.setText(subTitle);
    }
}
