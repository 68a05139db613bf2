/*
 * Saves the chosen appointment notification option and shows its label in the post-settings row
 * whose index was given at construction.
 */
package com.peltemex.xishiguanjia.ui;

import com.dtr.settingview.lib.item.BasicItemViewH;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class SettingOptionOffsetListener implements OnListItemSelectedListener {

    private SettingActivity activity;

    private int position;

    SettingOptionOffsetListener(SettingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onItemSelected(int position, int item) {
        // Saves the index plus one, so choice 0 stores "1" and choice 2 stores "3". The label
        // below still uses the unshifted index into appointment_notification_options.
        CommonUtils.setNotificationDay(String.valueOf(item + 1));

        ((BasicItemViewH) activity.postSettings.getItemView(this.position)).setSubTitle(activity.getResources()
                .getStringArray(R.array.appointment_notification_options)[item]);
    }

}
