/*
 * Shows a flat list of CityBean entries, each row a name plus a check box that reflects the bean's
 * isSelected flag. getView reuses recycled rows through a CityItemHolder stored in the view's tag,
 * and it binds the bean's data on every call.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.CityBean;

import java.util.List;

final class CityListAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Kept as passed and read fresh on each call. Callers that change selection state must call
     * notifyDataSetChanged for the rows to redraw.
     */
    private List<CityBean> cities;
    private LayoutInflater inflater;

    /**
     * The activity argument is not stored.
     */
    public CityListAdapter2(CityMulitChooseActivity cityMulitChooseActivity, Context context, List cities) {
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
        // Every row has id 0.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityItemHolder holder;

        if (convertView == null) {
            holder = new CityItemHolder(this);
            convertView = inflater.inflate(R.layout.city_idx_item_delegate, parent, false);

            holder.nameView = (TextView) convertView.findViewById(R.id.cityIdxItemDelegateText);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cityIdxItemDelegateCheck);

            convertView.setTag(holder);
        } else {
            holder = (CityItemHolder) convertView.getTag();
        }

        // Populate the view with data
        CityBean entry = (CityBean) getItem(position);

        holder.nameView.setText(entry.getName());
        // Set from the bean on every bind, checked or not, so a recycled row never keeps another
        // city's state. This adapter never writes the check state back to the bean.
        holder.checkBox.setChecked(entry.isSelected);

        return convertView;
    }
}
