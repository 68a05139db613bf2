/*
 * Scrolls PickContactNoCheckboxActivity's list to the index-bar section chosen, keyed by the first
 * character of its string; -1 means no entry, and the list does not move. The byte overload only
 * forwards to the private constructor.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.view.index.IndexBarListener;

final class NoCheckboxIndexListener
    implements IndexBarListener {
    private PickContactNoCheckboxActivity activity;
 
 
    private NoCheckboxIndexListener(PickContactNoCheckboxActivity pickContactNoCheckboxActivity) {
        activity = pickContactNoCheckboxActivity;
    }

    NoCheckboxIndexListener(PickContactNoCheckboxActivity pickContactNoCheckboxActivity, byte unused) {
        this(pickContactNoCheckboxActivity);
    }

    @Override
    public final void onSectionSelected(String s) {
		int i = activity.adapter.getPositionForSection(s.charAt(0));
		if (i != -1)
			activity.listView.setSelection(i);
    }
}
