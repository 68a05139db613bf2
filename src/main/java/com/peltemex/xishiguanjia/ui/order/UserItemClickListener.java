/*
 * Maps a tapped row to the user at the same position in the activity's userList and opens that
 * user's profile by id.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;

/**
 * Opens the profile of a recommended user.
 */
final class UserItemClickListener implements AdapterView.OnItemClickListener {

    private OrderPaymentResultActivity activity;

    UserItemClickListener(OrderPaymentResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside userList are ignored rather than indexed, so get never throws here.
        if (position >= 0 && position < activity.userList.size()) {
            activity.startActivity(PersonalInfomationActivity.createUserIdIntent(activity.userList.get(position).getId()));
        }
    }
}
