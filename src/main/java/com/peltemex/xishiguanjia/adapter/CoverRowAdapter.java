/*
 * Feeds a list with one row per item of a generic list and leaves filling each row to the
 * subclass's bind. getView inflates item_team_video only when there is no recycled view. The
 * holder's constructor stores itself in the row's tag, so every later call reads it back from the
 * tag and passes it to bind with the item.
 */
package com.peltemex.xishiguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltemex.xishiguanjia.R;

import java.util.List;

/**
 * Rows of a cover picture and a title (layout item_team_video), one per item; bind fills a row.
 */
public abstract class CoverRowAdapter<T> extends BaseAdapter {
    private final List<T> items;
    private final LayoutInflater inflater;

    protected CoverRowAdapter(Context context, List<T> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract void bind(CoverRowViewHolder holder, T item);

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still need a real list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_team_video, null);
            // The result need not be kept, because the constructor puts the holder in the row's
            // tag, which the next line reads back.
            new CoverRowViewHolder(convertView);
        }
        bind((CoverRowViewHolder) convertView.getTag(), items.get(position));
        return convertView;
    }
}
