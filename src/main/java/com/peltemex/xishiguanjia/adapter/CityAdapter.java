package com.peltemex.xishiguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peltemex.xishiguanjia.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of the old city picker, grouped by the first letter of their pinyin. In multi mode
 * each row is checked when its city is selected. filter keeps only the names that contain a
 * keyword; sections are the header letters, for the side index bar.
 */
public class CityAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private final List<CityBean> cities;
    private final boolean multi;
    private List<CityBean> shown;

    public CityAdapter(Context context, List<CityBean> cities, boolean multi) {
        this.context = context;
        this.cities = cities;
        this.multi = multi;
        this.shown = new ArrayList<CityBean>(cities);
    }

    /** Shows the cities whose name contains the keyword, or all of them for an empty keyword. */
    public void filter(String keyword) {
        shown = new ArrayList<CityBean>();
        for (CityBean city : cities) {
            if (keyword == null || keyword.length() == 0 || city.getName().contains(keyword)) {
                shown.add(city);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public CityBean getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(multi
                    ? android.R.layout.simple_list_item_multiple_choice
                    : android.R.layout.simple_list_item_1, parent, false);
        }
        CityBean city = shown.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(city.getName());
        if (multi) {
            ((CheckedTextView) convertView.findViewById(android.R.id.text1)).setChecked(city.isSelected);
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The first row whose header letter is the given character code, or -1. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getHeader().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return shown.get(position).getHeader().charAt(0);
    }
}
