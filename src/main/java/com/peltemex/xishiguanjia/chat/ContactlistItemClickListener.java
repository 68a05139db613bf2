/*
 * Opens a one-to-one ChatActivity for a tapped contact, passing the contact user's name as userId.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.model.ContactItem;

final class ContactlistItemClickListener implements AdapterView.OnItemClickListener {

    private ContactlistFragment fragment;

    ContactlistItemClickListener(ContactlistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

        ContactItem item = (ContactItem) arg0.getAdapter().getItem(position);
        // Items of type 1 open nothing; every other item must carry a non-null user.
        if (item.type == 1) {
            return;
        }

        String userId = item.user.getName();
        fragment.startActivity(new Intent(fragment.getActivity(), ChatActivity.class).putExtra("userId", userId));

    }
}
