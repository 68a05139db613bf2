package com.peltemex.xishiguanjia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of a cover picture and a title (layout item_team_video), found once and kept in the row's
 * tag.
 */
public final class CoverRowViewHolder {
    public final ImageView cover;
    public final TextView title;

    public CoverRowViewHolder(View row) {
        cover = (ImageView) row.findViewById(com.peltemex.xishiguanjia.R.id.image_thumb);
        title = (TextView) row.findViewById(com.peltemex.xishiguanjia.R.id.text_title);
        row.setTag(this);
    }
}
