package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.SquareDetailFragment;

/**
 * Shows the message in a detail fragment, tagged with its class name so that back from the
 * comment or profile fragment finds it again.
 */
final class BrowserMsgShowDetailRunnable implements Runnable {
    private final BrowserMsgActivity activity;

    BrowserMsgShowDetailRunnable(BrowserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.message == null) {
            return;
        }
        activity.detailFragment = SquareDetailFragment.newInstance(activity.message, activity.position);
        activity.switchFragment(R.id.browser_msg_container, activity.currentFragment, activity.detailFragment,
                SquareDetailFragment.class.getName());
    }
}
