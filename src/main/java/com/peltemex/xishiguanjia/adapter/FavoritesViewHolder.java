/*
 * Holds the views of one favorites card. They are set once when FavoritesAdapter inflates a row
 * and read back from the row's tag afterwards. The adapter argument is not kept.
 */
package com.peltemex.xishiguanjia.adapter;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.roundImage.RoundImageView;

final class FavoritesViewHolder {
    ImageView cover;
    RoundImageView avatar;
    TextView title;
    TextView commentCount;
    TextView storeCount;
    TextView replyCount;
    CardView card;

    FavoritesViewHolder(FavoritesAdapter adapter) {}
}
