/* Stand-in for dtr SettingView (not served): a settings row with a title and a switch on the right. */
package com.dtr.settingview.lib.item;

import android.content.Context;
import android.util.AttributeSet;

import com.dtr.settingview.lib.entity.SettingData;
import com.dtr.settingview.lib.switchbutton.SwitchButton;

public class SwitchItemView extends BaseItemView {
    private final SwitchButton switchButton;

    public SwitchItemView(Context context) {
        this(context, null);
    }

    public SwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        switchButton = new SwitchButton(context);
        row.addView(switchButton);
    }

    @Override
    public void fillData(SettingData data) {
        super.fillData(data);
        switchButton.setChecked(data.isChecked());
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }
}
