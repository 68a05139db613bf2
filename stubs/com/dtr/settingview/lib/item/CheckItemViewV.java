/* Stand-in for dtr SettingView (not served): a settings row, subtitle below the title, with a check mark when checked. */
package com.dtr.settingview.lib.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.dtr.settingview.lib.entity.SettingData;

public class CheckItemViewV extends BaseItemView {
    private final CheckBox checkBox;

    public CheckItemViewV(Context context, AttributeSet attrs) {
        super(context, attrs, true);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        row.addView(checkBox);
    }

    @Override
    public void fillData(SettingData data) {
        super.fillData(data);
        checkBox.setChecked(data.isChecked());
    }
}
