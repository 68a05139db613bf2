/*
 * Turns a list of ContactListItem entries into rows for a sectioned, indexable list. Items of type
 * 1 are section headers that show their sortKey on a gray background. Other items show a user's
 * avatar, nickname and profession. The item type is also the view type, so getItemViewType decides
 * which layout getView inflates, and isItemViewTypePinned marks header rows as the ones to pin.
 * Section lookups compare the first character of each item's sortKey with a section character
 * code.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.model.ContactListItem;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.SectionHeaderProvider;

import java.util.List;

public final class ContactListAdapter extends BaseAdapter implements SectionIndexer, SectionHeaderProvider {
    private Context context;
    private LayoutInflater inflater;
    private List<ContactListItem> contacts;

    public ContactListAdapter(final Context context, final List<ContactListItem> contacts) {
        this.context = context;
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public final Object getItem(final int i) {
        return contacts == null ? null : contacts.get(i);
    }

    @Override
    public final long getItemId(final int i) {
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        // There are two layouts, contact rows (type 0) and header rows (type 1), so every item
        // type must stay within 0..1 for the list's per-type view recycling.
        return 2;
    }

    @Override
    public final View getView(final int i, View view, final ViewGroup viewGroup) {
        // A new view is built only when none is passed in; a recycled view is reused as it is,
        // since the list hands back views of the same view type.
        if (view == null) {
            final ContactListHolder holder = new ContactListHolder(this);
            // The layout follows getItemViewType: type 0 gets the contact row and any other type
            // gets the header row.
            if (getItemViewType(i) == 0) {
                view = inflater.inflate(R.layout.contact_list_item, null);
                holder.avatar = (ImageView) view.findViewById(R.id.contact_list_item_avatar);
                holder.nicknameText = (TextView) view.findViewById(R.id.contact_list_item_nickname);
                holder.professionText = (TextView) view.findViewById(R.id.contact_list_item_profession);
            }
            else {
                view = inflater.inflate(R.layout.turn_board_state_row, null);
                holder.sectionText = (TextView) view.findViewById(R.id.turn_board_state_text);
            }

            view.setTag(holder);
        }
        final Object item = getItem(i);
        if (item != null) {
            final ContactListItem listItem = (ContactListItem) item;
            // A header row shows the item's sortKey, while a contact row reads all its fields from
            // listItem.user.
            if (listItem.type == 1) {
                view.setBackgroundColor(viewGroup.getResources().getColor(R.color.gray));
                final ContactListHolder holder = (ContactListHolder) view.getTag();
                holder.sectionText.setText(listItem.sortKey);
            }
            else {
                final ContactListHolder holder = (ContactListHolder) view.getTag();
                final UserBean user = listItem.user;
                holder.nicknameText.setText(user.getNickName());
                holder.professionText.setText(user.getProfession());
                // The cast requires the adapter's context to be an Activity.
                CommonUtils.loadImageWeak((Activity) this.context, holder.avatar, user.getHeadOri());
            }
        }
        return view;
    }

    @Override
    public final int getItemViewType(final int i) {
        final ContactListItem item = (ContactListItem) getItem(i);
        return item.type;
    }

    @Override
    public final Object[] getSections() {
        // No section labels are supplied; sections exist only as character codes in the two
        // methods below.
        return null;
    }

    @Override
    public final boolean isItemViewTypePinned(final int viewType) {
        // Header rows (view type 1) are the ones a SectionHeaderProvider caller pins.
        return viewType == 1;
    }

    @Override
    public final int getPositionForSection(final int section) {
        // Scans in order for the first item whose upper-cased sortKey starts with the section
        // character. For example, section 'B' matches an item with sortKey "beta". Blank keys are
        // skipped, and the result is -1 when nothing matches.
        for (int i = 0; i < getCount(); i++) {
            final String sortStr = this.contacts.get(i).sortKey;
            if (!StringUtils.isBlank(sortStr) && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final int getSectionForPosition(final int position) {
        final String sortStr = this.contacts.get(position).sortKey;
        // Returns the first character of sortKey as its char code, with no case change, or -1 for
        // a blank key.
        return StringUtils.isBlank(sortStr) ? -1 : sortStr.charAt(0);
    }
}
