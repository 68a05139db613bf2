/*
 * Keeps a place row's name, address and selection-icon views so getView can rebind them without
 * looking them up again.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class PoiInfoHolder {
    public TextView nameText;
    public TextView addressText;
    public ImageView selectedIcon;

    public PoiInfoHolder(final PoiInfoAdapter adapter) {
    }
}
