/*
 * When a letter is tapped on the index bar, the follow list jumps to the first row of that
 * letter's section.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.view.index.IndexBarListener;

final class FollowIndexListener implements IndexBarListener {
    private MyFollowAndFollowedActivity activity;

    private FollowIndexListener(MyFollowAndFollowedActivity activity) {
        this.activity = activity;
    }

    FollowIndexListener(MyFollowAndFollowedActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onSectionSelected(String key) {
        // Only the first character of the key is used. A result of -1 means no row starts with
        // that letter, and the list stays where it is.
        int sectionPosition = this.activity.adapter.getPositionForSection(key
                .charAt(0));
        if (sectionPosition != -1) {
            this.activity.listView.setSelection(sectionPosition);
        }
    }
}
