/*
 * Holds the icon, title and count views of one favorites-type row, created once for each inflated
 * view.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FavoritsTypeHolder {
    ImageView icon;
    TextView titleText;
    TextView countText;

    FavoritsTypeHolder(final FavoritsTypeAdapter adapter) {
    }
}
