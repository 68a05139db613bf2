package com.peltemex.xishiguanjia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row views for UserListAdapter. The adapter argument is not stored.
 */
final class ImageTextHolder {
    ImageView thumbnail;
    ImageView icon;
    TextView titleText;
    TextView subtitleText;
    TextView summaryText;
    TextView timeText;
    TextView dateText;

    ImageTextHolder(UserListAdapter adapter) {}
}
