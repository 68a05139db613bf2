/* Stand-in for dtr SettingView (not served): a settings row, title on the left and subtitle on the right. */
package com.dtr.settingview.lib.item;

import android.content.Context;
import android.util.AttributeSet;

public class BasicItemViewH extends BaseItemView {
    public BasicItemViewH(Context context) {
        this(context, null);
    }

    public BasicItemViewH(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /** A tap on the row goes to the listener with this view (and so its id). */
    public void setOnclickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
