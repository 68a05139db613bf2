/*
 * Opens a profile or a team detail screen for a tapped search result, depending on whether the
 * activity is showing people or teams.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.ui.team.TeamInfoDetailActivity;

final class SquareSearchResultItemClickListener implements AdapterView.OnItemClickListener {

    private SquareSearchResultActivityV2 activity;

    SquareSearchResultItemClickListener(SquareSearchResultActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's last position is ignored. With 10 items, only positions 0 to 8 respond.
        if (position < parent.getAdapter().getCount() - 1) {
            // The item's class follows the result type: UserBean for personal results and
            // TeamTopRankBean otherwise, so this check must come before the cast.
            if (SquareSearchResultActivityV2.isPersonalType(activity)) {
                UserBean itemUser = (UserBean) parent.getAdapter().getItem(position);
                activity.startActivity(PersonalInfomationActivity.createUserIntent(activity, itemUser.getId(),
                        itemUser.getNickName()));
            } else {
                TeamTopRankBean item = (TeamTopRankBean) parent.getAdapter().getItem(position);
                TeamInfoDetailActivity.start(activity, item.getId());
            }
        }
    }

}
