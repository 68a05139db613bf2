/*
 * Saves the image quality chosen in a selection list and updates the subtitle of the settings row
 * whose index was given at construction.
 */
package com.peltemex.xishiguanjia.ui;

import com.dtr.settingview.lib.item.BasicItemViewH;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class ImageQualityListener implements OnListItemSelectedListener {

    private SettingActivity activity;

    private int position;

    ImageQualityListener(SettingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onItemSelected(int position, int item) {
        // Choice 0 sets the flag false, and any other choice sets it true, each with its own fixed
        // label. The row is found by the stored field, not the callback's position argument.
        if (item == 0) {
            CommonUtils.setFlag(false);
            ((BasicItemViewH) activity.settingSettings.getItemView(this.position)).setSubTitle("\u5c0f\u56fe");
        } else {
            CommonUtils.setFlag(true);
            ((BasicItemViewH) activity.settingSettings.getItemView(this.position)).setSubTitle("\u9ad8\u6e05");
        }
    }

}
