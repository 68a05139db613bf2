/*
 * Lets a tap anywhere on a contact row toggle its checkbox, so the whole row behaves like the box;
 * rows of type 1 are skipped and ignore taps.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.model.ContactItem;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    ContactItemClickListener(GroupPickContactsActivity groupPickContactsActivity) {
    }
    
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		ContactItem contactItem = (ContactItem) adapterView.getAdapter().getItem(i);
		if (contactItem.type != 1)
			((CheckBox) view.findViewById(R.id.contact_checkbox)).toggle();
    }
}
