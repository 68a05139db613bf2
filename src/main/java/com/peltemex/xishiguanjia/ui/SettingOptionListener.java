/*
 * Saves the chosen home page option and shows its label in the post-settings row whose index was
 * given at construction.
 */
package com.peltemex.xishiguanjia.ui;

import com.dtr.settingview.lib.item.BasicItemViewH;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class SettingOptionListener implements OnListItemSelectedListener {

    private SettingActivity activity;

    private int position;

    SettingOptionListener(SettingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onItemSelected(int position, int item) {
        // The saved value is the choice index as text. For example, choice 2 saves "2" and the row
        // shows the third entry of home_options.
        CommonUtils.setMainPage(String.valueOf(item));

        ((BasicItemViewH) activity.postSettings.getItemView(this.position)).setSubTitle(activity.getResources()
                .getStringArray(R.array.home_options)[item]);
    }

}
