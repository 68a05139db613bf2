package com.peltemex.xishiguanjia.ui;

import android.view.View;

/**
 * Next: on the review page it commits the profile; after a jump from the review it goes back to
 * the review; otherwise it shows the following page.
 */
final class NextClickListener implements View.OnClickListener {

    private UserInfoInitActivity activity;

    NextClickListener(UserInfoInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int position = activity.pager.getCurrentItem();
        if (position == activity.steps.size()) {
            activity.startCommit();
        } else if (activity.jumpPending) {
            activity.pager.setCurrentItem(activity.pagerAdapter.getCount() - 1);
        } else {
            activity.pager.setCurrentItem(position + 1);
        }
    }
}
