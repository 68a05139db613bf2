/*
 * Shows a fixed string array as single-choice rows and checks the one at selectedIndex. The index
 * is set only in the constructor, so showing another choice needs a new adapter.
 */
package com.peltemex.xishiguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The options of a popup list, one text row each; the row at the selected index is checked.
 */
public class PopupListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final String[] items;
    /**
     * An index outside the array, such as -1, leaves every row unchecked.
     */
    private final int selectedIndex;

    public PopupListAdapter(Context context, String[] items, int selectedIndex) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // A null array gives no rows.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        // The cast holds because the root of the platform's single-choice row layout is a
        // CheckedTextView, and this adapter inflates every row it reuses from that layout.
        CheckedTextView text = (CheckedTextView) view;
        text.setText(items[position]);
        // This runs on every bind, because a reused row still carries the check of the position it
        // showed before.
        text.setChecked(position == selectedIndex);
        return view;
    }
}
