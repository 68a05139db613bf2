/*
 * Lists PoiInfoBean places with a name, an address and a check icon that shows only for beans
 * marked as selected. setData swaps the list and triggers a redraw, so selection changes made on
 * the beans appear once it is called or the adapter is otherwise notified. Rows are recycled
 * through PoiInfoHolder tags.
 */
package com.peltemex.xishiguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.PoiInfoBean;

import java.util.List;

public final class PoiInfoAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfoBean> poiList;

    public PoiInfoAdapter(final Context context, final List<PoiInfoBean> poiList) {
        this.context = context;
        this.poiList = poiList;
    }

    @Override
    public final int getCount() {
        return poiList == null ? 0 : poiList.size();
    }

    @Override
    public final Object getItem(final int position) {
        return poiList != null ? poiList.get(position) : null;
    }

    @Override
    public final long getItemId(final int position) {
        // Uses the position as the id, so ids stay stable only while the list order stays fixed.
        return position;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so the list rebinds its visible rows with
     * the new data.
     */
    public final void setData(final List<PoiInfoBean> data, final int position) {
        poiList = data;
        this.notifyDataSetChanged();
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        PoiInfoHolder holder;
        if (view == null) {
            holder = new PoiInfoHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.poi_poiinfo_item, null);
            holder.selectedIcon = (ImageView) view.findViewById(R.id.poi_item_selected_icon);
            holder.nameText = (TextView) view.findViewById(R.id.poi_item_name);
            holder.addressText = (TextView) view.findViewById(R.id.poi_item_address);
            view.findViewById(R.id.right);
            view.setTag(holder);
        }
        else {
            holder = (PoiInfoHolder) view.getTag();
        }

        final PoiInfoBean poi = (PoiInfoBean) getItem(position);
        holder.nameText.setText(poi.getName());
        holder.addressText.setText(poi.getAddress());
        // Both branches set the visibility, so a recycled row never keeps the icon state of its
        // previous bean.
        if (poi.getIsSelected()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectedIcon.setVisibility(View.GONE);
        }

        return view;
    }
}
