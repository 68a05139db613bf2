/*
 * Lists location beans as rows that show a location name and an address, using the
 * poi_poiinfo_item layout. Rows are recycled through a LocationBaiduHolder kept in each row's tag.
 */
package com.peltemex.xishiguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.LocationBaiduBean;

import java.util.List;

public final class LocationBaiduAdapter extends BaseAdapter {
    private Context context;
    private List<LocationBaiduBean> locations;
    /**
     * Holds the holder of the row bound most recently. It is shared across getView calls and
     * reassigned on each one, so it is valid only within a single call.
     */
    private LocationBaiduHolder viewHolder;

    public LocationBaiduAdapter(final Context context, final List<LocationBaiduBean> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public final int getCount() {
        return locations != null ? locations.size() : 0;
    }

    @Override
    public final Object getItem(final int position) {
        return locations != null ? locations.get(position) : null;
    }

    @Override
    public final long getItemId(final int position) {
        // Uses the position as the id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            viewHolder = new LocationBaiduHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.poi_poiinfo_item, null);
            viewHolder.nameText = (TextView) view.findViewById(R.id.poi_item_name);
            viewHolder.addressText = (TextView) view.findViewById(R.id.poi_item_address);
            view.setTag(viewHolder);
        }
        else {
            viewHolder = (LocationBaiduHolder) view.getTag();
        }

        // getCount returns 0 for a null list, so this direct read is only reached when a list is
        // present.
        final LocationBaiduBean location = locations.get(position);
        viewHolder.nameText.setText(location.getLocName());
        viewHolder.addressText.setText(location.getAddStr());

        return view;
    }
}
