/*
 * Saves the image upload mode chosen in a selection list and updates the subtitle of the settings
 * row whose index was given at construction.
 */
package com.peltemex.xishiguanjia.ui;

import com.dtr.settingview.lib.item.BasicItemViewH;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class ImageUploadModeListener implements OnListItemSelectedListener {

    private SettingActivity activity;

    private int position;

    ImageUploadModeListener(SettingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onItemSelected(int position, int item) {
        // Choice 0 stores "1", and any other choice stores "2", each with its own fixed label. The
        // row comes from the stored field, not the callback's position argument.
        if (item == 0) {
            CommonUtils.setUploadPicQuality("1");
            ((BasicItemViewH) activity.settingSettings.getItemView(this.position)).setSubTitle("\u539f\u56fe");
        } else {
            CommonUtils.setUploadPicQuality("2");
            ((BasicItemViewH) activity.settingSettings.getItemView(this.position)).setSubTitle("\u538b\u7f29");
        }
    }

}
