/*
 * Binds each message map to a xia_qun_list_item row through text, which turns a missing key into
 * an empty string. The profession is placed into the team_release_time_format string resource.
 * getView reads the public list field on every call, so a caller can swap it and then notify the
 * adapter.
 */
package com.peltemex.xishiguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.RefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of square messages (supplies and demands) read straight from the server's JSON, one map
 * per message: profession, time posted, text, place and price. The list shown is whatever list is
 * assigned to list.
 */
public class SquareListAdapter extends BaseAdapter {
    public List<HashMap> list;
    private final Context context;
    private final LayoutInflater inflater;

    /**
     * The list view argument is neither kept nor used.
     */
    public SquareListAdapter(Context context, List<HashMap> list, RefreshListView listView) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.xia_qun_list_item, parent, false);
            // The cancel view is hidden only when a row is built; every row this adapter reuses
            // was built here, so it stays hidden.
            view.findViewById(R.id.xia_qun_cancel_view).setVisibility(View.GONE);
        }
        HashMap message = list.get(position);
        ((TextView) view.findViewById(R.id.xia_qun_time_day_view)).setText(
                context.getString(R.string.team_release_time_format, text(message, "profession")));
        ((TextView) view.findViewById(R.id.xia_qun_time_view)).setText(text(message, "createTime"));
        ((TextView) view.findViewById(R.id.xia_qun_list_item_content_view)).setText(text(message, "memo"));
        ((TextView) view.findViewById(R.id.xia_qun_list_item_site_view)).setText(text(message, "address"));
        ((TextView) view.findViewById(R.id.xia_qun_list_item_service_tiem_view)).setText(text(message, "startDate"));
        // A missing or empty price shows "0"; a numeric value shows in Java's form, for example
        // 12.0 as "12.0".
        String price = text(message, "price");
        ((TextView) view.findViewById(R.id.xia_qun_list_item_cost_view)).setText(price.length() > 0 ? price : "0");
        return view;
    }

    private static String text(HashMap map, String key) {
        Object value = map.get(key);
        // Returns "" for a missing or null key, so no field is ever set to the text "null".
        return value == null ? "" : String.valueOf(value);
    }
}
