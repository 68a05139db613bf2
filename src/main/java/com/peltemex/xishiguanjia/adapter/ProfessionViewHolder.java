/*
 * Caches the icon and name views of one profession row, kept in that row's tag.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProfessionViewHolder {
    public ImageView icon;
    public TextView name;

    ProfessionViewHolder(ProfessionAdapter adapter) {}
}
