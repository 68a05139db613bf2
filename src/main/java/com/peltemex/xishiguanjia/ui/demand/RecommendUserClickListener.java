package com.peltemex.xishiguanjia.ui.demand;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.RecommendUserBean;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;

/**
 * Opens the profile of the tapped recommended user and then closes the result screen; taps on the
 * header row are ignored.
 */
final class RecommendUserClickListener implements AdapterView.OnItemClickListener {
    private DemandWriteResultActivity activity;

    RecommendUserClickListener(DemandWriteResultActivity writeResultActivity) {
        this.activity = writeResultActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // position 0 is the header row
        if (i != 0) {
            // Row i maps to list index i - 1, which works because LoadRecommendUsersTask gives the
            // adapter and this field the same list.
            RecommendUserBean item = activity.recommendUsers.get(i - 1);

            final Intent intent = PersonalInfomationActivity.createUserIdIntent(item.id);
            activity.startActivity(intent);

            // Closing after starting the profile leaves the profile screen on top.
            activity.finishActivity();
        }
    }
}
