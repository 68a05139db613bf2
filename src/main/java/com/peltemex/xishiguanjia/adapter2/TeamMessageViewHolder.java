package com.peltemex.xishiguanjia.adapter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one team message row's views so a recycled row skips the findViewById lookups. The
 * adapter argument is not kept.
 */
final class TeamMessageViewHolder {
    ImageView avatar;
    TextView professionText;
    TextView timeText;
    TextView viewCountText;
    TextView siteText;
    TextView serviceTimeText;
    TextView contentText;
    TextView costText;
    ImageView statusImage;
    LinearLayout cancelLayout;

    TeamMessageViewHolder(TeamMessageAdapter adapter) {
    }
}
