/*
 * Caches the text, image and container views of one search-result row so a list adapter can rebind
 * them. Its constructor takes a ChatMessageAdapter and stores nothing.
 */
package com.peltemex.xishiguanjia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SearchResultHolder {
    TextView ratingText;
    ImageView avatar;
    TextView titleText;
    TextView subtitleText;
    TextView priceText;
    TextView addressText;
    TextView distanceText;
    TextView statusText;
    View container;

    SearchResultHolder(final ChatMessageAdapter adapter) {
    }
}
