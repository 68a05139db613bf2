/*
 * Opens a profile screen when a row of the follow list is tapped.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.model.ContactListItem;

final class FollowItemClickListener implements AdapterView.OnItemClickListener {
    private MyFollowAndFollowedActivity activity;

    FollowItemClickListener(MyFollowAndFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int count = parent.getAdapter().getCount();
        // Positions at or past the adapter's count are dropped before getItem is called. A null
        // item is dropped as well.
        if (position >= count) {
            return;
        }

        ContactListItem item = (ContactListItem) parent.getAdapter()
                .getItem(position);
        if (item == null) {
            return;
        }

        // 类型 0 的条目对应一个用户
        int viewType = item.type;
        if (viewType == 0) {
            // The profile is opened with the user's id and nickname. It slides up while the
            // current screen holds in place, and rows of any other type are ignored.
            Intent intent = PersonalInfomationActivity.createUserIntent(this.activity,
                    item.user.getId(),
                    item.user.getNickName());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_up_in, R.anim.hold);
        }
    }
}
