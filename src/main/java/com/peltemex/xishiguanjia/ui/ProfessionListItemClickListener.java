/*
 * Opens the personal info screen for the user tapped in the profession list.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.UserBean;

final class ProfessionListItemClickListener implements AdapterView.OnItemClickListener {

    private SingleProfessionListActivity activity;

    ProfessionListItemClickListener(SingleProfessionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's last position is skipped. With 5 items, positions 0 to 3 open a profile
        // and position 4 does nothing, so only rows before the last are cast to UserBean.
        if (position < parent.getAdapter().getCount() - 1) {
            UserBean itemUser = (UserBean) parent.getAdapter().getItem(position);
            activity.startActivity(PersonalInfomationActivity.createUserIntent(activity, itemUser.getId(),
                    itemUser.getNickName()));
        }
    }

}
