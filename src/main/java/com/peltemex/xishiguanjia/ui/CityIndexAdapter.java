/*
 * Backs a list of cities grouped under letter headers, where each row is either a header (type 0)
 * or a selectable city with a check box. getView inflates one of two layouts by row type.
 * getViewTypeCount and getItemViewType keep a recycled view of one kind from being bound to the
 * other kind. Header rows are reported as pinned. The section lookups work with character codes,
 * so an index bar can jump to a letter.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.CityBean;
import com.peltemex.xishiguanjia.model.CityListItem;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.SectionHeaderProvider;

import java.util.List;

final class CityIndexAdapter extends BaseAdapter implements SectionIndexer, SectionHeaderProvider {

    private Context context;
    /**
     * Rows in display order: header rows carry header text and city rows carry a CityBean. The
     * caller's list is stored as passed, so its later changes appear after notifyDataSetChanged.
     */
    private List<CityListItem> cities;
    private LayoutInflater inflater;

    /**
     * The first argument is not kept.
     */
    public CityIndexAdapter(CityMulitChooseActivity cityMulitChooseActivity, Context context, List cities) {
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityIndexHolder holder;
        CityListItem entry = cities.get(position);

        // A new view is inflated for the row's type, and the holder caches its child views in the
        // tag so recycled views skip findViewById. Only the holder fields for that type are set;
        // the others stay null.
        if (convertView == null) {
            holder = new CityIndexHolder(this);
            if (entry.type == 0) {
                convertView = inflater.inflate(R.layout.index_header, parent, false);

                holder.header = (TextView) convertView.findViewById(R.id.indexheader_title);
            } else {
                convertView = inflater.inflate(R.layout.city_idx_item_delegate, parent, false);

                holder.nameView = (TextView) convertView.findViewById(R.id.cityIdxItemDelegateText);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cityIdxItemDelegateCheck);
            }

            convertView.setTag(holder);
        } else {
            holder = (CityIndexHolder) convertView.getTag();
        }

        // Populate the view with data
        if (entry.type == 0) {
            holder.header.setText(entry.header);

            // Header rows get the section colour again each time they are bound.
            convertView.setBackgroundColor(
                    parent.getResources().getColor(R.color.index_section_color));
        } else {
            CityBean item = entry.city;
            holder.nameView.setText(item.getName());
            // Both branches set the check box and the name's selected state, so a recycled row
            // never keeps the previous city's selection.
            if (item.isSelected) {
                holder.checkBox.setChecked(true);
                holder.nameView.setSelected(true);
            } else {
                holder.checkBox.setChecked(false);
                holder.nameView.setSelected(false);
            }
        }

        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        // There are two view types, with 0 for headers. getItemViewType returns the row's type
        // unchanged, so city rows must carry type 1 to stay within the 0..1 range the framework
        // expects.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return ((CityListItem) getItem(position)).type;
    }

    @Override
    public final boolean isItemViewTypePinned(int viewType) {
        // Only header rows (type 0) stay pinned while the list scrolls.
        return viewType == 0;
    }

    @Override
    public final Object[] getSections() {
        // No section array is given; the index bar works through the character-code methods below.
        return null;
    }

    /**
     * sectionIndex is a character code, e.g. 'B' is 66. The first row whose upper-cased section
     * starts with it is returned, which is its header row; -1 if none. Rows that pass the isBlank
     * check are skipped.
     */
    @Override
    public final int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); ++i) {
            String entry = cities.get(i).header;
            if (StringUtils.isBlank(entry)) {
                continue;
            }

            if (entry.toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the character code of the section's first letter, not an index into getSections, or
     * -1 when the isBlank check holds.
     */
    @Override
    public final int getSectionForPosition(int position) {
        String entry = cities.get(position).header;
        return StringUtils.isBlank(entry) ? -1 : (int) entry.charAt(0);
    }
}
