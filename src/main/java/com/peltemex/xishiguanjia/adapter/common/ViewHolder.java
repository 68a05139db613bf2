/*
 * Caches one inflated row and its child views. obtain either inflates a new root and tags it with
 * its holder, or reads the holder back from a recycled view's tag. findView finds each child once,
 * then serves it from a SparseArray keyed by id.
 */
package com.peltemex.xishiguanjia.adapter.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHolder {

    /** SparseArray是android里为<Interger,Object>这样的Hashmap而专门写的类
     * 做到节省内存，提高效率的作用
     */
    private final SparseArray<View> views;
    private View rootView;

    private ViewHolder(Context context, ViewGroup container, int layoutId) {
        this.views = new SparseArray<View>();
        rootView = LayoutInflater.from(context).inflate(layoutId, container, false);
        // This tag is how obtain gets the holder back when the list passes the row in again as
        // convertView.
        rootView.setTag(this);
    }


    public static ViewHolder obtain(Context context, View convertView, ViewGroup container, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, container, layoutId);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }
}
