/*
 * Binds contact rows for the partner chooser on top of ContactListAdapter and adds a checkbox
 * whose state lives in the checked array, indexed by row position. Row views are recycled, so each
 * getView call attaches a fresh PartnerCheckListener and restores the box from checked. Members
 * listed in the activity's exitMembers get a gray box and are forced to checked.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.messaging.ContactListAdapter;
import com.peltemex.xishiguanjia.model.ContactItem;

import java.util.List;

final class PartnerChooseAdapter extends ContactListAdapter {
    final PartnerChooseActivity activity;
    /**
     * One entry per contact, sized from contacts.size() at construction; the index is the list
     * position.
     */
    boolean checked[];

    public PartnerChooseAdapter(PartnerChooseActivity activity, Context context, int resource, List<ContactItem> contacts) {
        // The resource argument is not used; the row layout is always partner_item_choose.
        super(context, R.layout.partner_item_choose, contacts);
        this.activity = activity ;
        checked = new boolean[contacts.size()];
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = super.getView(position, convertView, viewGroup);
        final ContactItem item = (ContactItem) getItem(position);
        // Only rows with type 0 and a user get a checkbox; other rows keep the base view
        // unchanged.
        if(item.type == 0 && item.user != null){
            final String name = item.user.getName();
            final CheckBox checkBoxSelect = (CheckBox) view.findViewById(R.id.chbox_chat_choose);
            if(activity.exitMembers != null && activity.exitMembers.contains(name)) {
                checkBoxSelect.setButtonDrawable(R.drawable.checkbox_gray_v2);
            } else {
                checkBoxSelect.setButtonDrawable(R.drawable.checkbox_blue_v2);
            }
            if(checkBoxSelect != null){
                // Replacing the listener on every bind drops the one left by the row this recycled
                // view showed before.
                checkBoxSelect.setOnCheckedChangeListener(new PartnerCheckListener(this , name, checkBoxSelect, position));
                // exitMembers rows are checked no matter what the stored flag says, and the flag
                // is set to match.
                if (activity.exitMembers.contains(name)) {
                    checkBoxSelect.setChecked(true);
                    checked[position] = true;
                } else {
                    checkBoxSelect.setChecked(checked[position]);
                }
            }
        }
        return view;
    }
}
