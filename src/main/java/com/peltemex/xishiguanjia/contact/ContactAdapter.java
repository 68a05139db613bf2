/*
 * Feeds a list view with one row per ContactGroup, showing the group's name and an add button
 * whose taps go to AddButtonClickListener. Row views are recycled: a ContactItemHolder kept as the
 * view's tag holds its title and button, so findViewById runs only when a row is first inflated.
 */
package com.peltemex.xishiguanjia.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.lib.MyButton;

import java.util.List;

public final class ContactAdapter extends BaseAdapter {

    private List<ContactGroup> contacts;

    private LayoutInflater inflater;

    public ContactAdapter(Context context, List<ContactGroup> contacts) {
        this.contacts = contacts;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return (contacts == null) ? 0 : contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        // Positions at or past the end return null rather than throwing.
        return (contacts != null && contacts.size() > position)
                ? contacts.get(position)
                : null;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ContactItemHolder holder;

        if (convertView == null) {

            holder = new ContactItemHolder();

            convertView = inflater.inflate(
                    R.layout.list_item_contact,
                    parent, false);

            holder.titleText = (TextView) convertView.findViewById(R.id.item_entry_title);
            holder.actionButton = (MyButton) convertView.findViewById(R.id.item_action_button);

            // Storing the holder here lets later calls that pass this convertView take the else
            // branch and skip the lookups.
            convertView.setTag(holder);

        } else {
            holder = (ContactItemHolder) convertView.getTag();
        }

        // getView relies on the position being below getCount, which keeps this lookup non-null.
        final ContactGroup group = (ContactGroup) getItem(position);

        holder.titleText.setText(group.getName());

        holder.actionButton.setText(R.string.match_add_item);
        // A fresh listener is attached on every bind and replaces the one left from the view's
        // previous row.
        holder.actionButton.setOnClickListener(new AddButtonClickListener());

        return convertView;
    }


}
