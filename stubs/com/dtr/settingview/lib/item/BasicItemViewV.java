/* Stand-in for dtr SettingView (not served): a settings row, subtitle below the title. */
package com.dtr.settingview.lib.item;

import android.content.Context;
import android.util.AttributeSet;

public class BasicItemViewV extends BaseItemView {
    public BasicItemViewV(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
