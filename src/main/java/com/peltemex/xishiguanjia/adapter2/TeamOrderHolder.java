/*
 * Caches the text fields, action and bottom layouts, and head image of a team order row, so its
 * adapter can rebind recycled views without repeated lookups.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TeamOrderHolder {
    TextView titleText;
    TextView dateText;
    TextView priceText;
    TextView countText;
    TextView nameText;
    TextView addressText;
    TextView detailText;
    TextView statusText;
    TextView timeText;

    RelativeLayout actionLayout;
    RelativeLayout bottomLayout;

    ImageView headImage;

    TeamOrderHolder(TeamOrderAdapter adapter) {
    }
}
