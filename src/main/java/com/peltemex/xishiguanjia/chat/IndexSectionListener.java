/*
 * Jumps the pick list to the section chosen on the index bar, using only the first character of
 * the section string; a position of -1 means no match and leaves the list where it is.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.view.index.IndexBarListener;

final class IndexSectionListener
    implements IndexBarListener {
    private GroupPickContactsActivity activity;
 
    private IndexSectionListener(GroupPickContactsActivity groupPickContactsActivity) {
        activity = groupPickContactsActivity;
    }

    IndexSectionListener(GroupPickContactsActivity groupPickContactsActivity, byte unused) {
        this(groupPickContactsActivity);
    }

    @Override
    public final void onSectionSelected(String s) {
		int i = activity.adapter.getPositionForSection(s.charAt(0));
		if (i != -1)
			activity.listView.setSelection(i);
    }
}
