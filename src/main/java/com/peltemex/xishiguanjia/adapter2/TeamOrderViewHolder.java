package com.peltemex.xishiguanjia.adapter2;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.roundImage.RoundImageView;

/**
 * Caches one team order row's views so a recycled row skips the findViewById lookups. The
 * adapter argument is not kept.
 */
final class TeamOrderViewHolder {
    RoundImageView avatar;
    TextView titleText;
    TextView timeText;
    TextView priceText;
    TextView payAmountText;
    TextView payKeyText;
    TextView statusText;
    TextView nicknameText;
    RelativeLayout nicknameBar;
    RelativeLayout centerLayout;
    TextView nicknamePhoneText;
    TextView assemblePhoneText;

    TeamOrderViewHolder(TeamOrderAdapter adapter) {
    }
}
