/*
 * Scrolls the contact list to the section of the letter chosen on the index bar.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.view.index.IndexBarListener;

final class ContactlistSectionListener implements IndexBarListener {

    private ContactlistFragment fragment;


    ContactlistSectionListener(ContactlistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onSectionSelected(String s) {
        // Only the first character is used; a result of -1 means no such section, and the list
        // stays where it is.
        int pos = fragment.adapter.getPositionForSection(s.charAt(0));
        if (pos != -1) {
            fragment.listView.setSelection(pos);
        }
    }
}
