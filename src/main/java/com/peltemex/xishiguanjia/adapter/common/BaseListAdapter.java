/*
 * Generic list adapter over a list of items and one row layout: getView obtains a new or recycled
 * ViewHolder for that layout, hands it with the item at that position to the subclass's bindView,
 * and returns the holder's root view.
 */
package com.peltemex.xishiguanjia.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> items;
    private int layoutResId;

    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        LayoutInflater.from(this.context);
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        // The list is used as given, so a null list throws on the first size() call.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(context, convertView, parent, layoutResId, position);
        bindView(holder, getItem(position));
        return holder.getRootView();
    }

    public abstract void bindView(ViewHolder holder, T item);
}
