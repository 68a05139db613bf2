/*
 * Keeps the name and address views of one location row so they can be reused.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.TextView;

public final class LocationBaiduHolder {
    public TextView nameText;
    public TextView addressText;

    public LocationBaiduHolder(final LocationBaiduAdapter adapter) {
    }
}
