/*
 * Caches the head image, card-auth icon and seven text fields of a user row, so UserAdapter can
 * rebind recycled rows without findViewById.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

final class UserHolder {

    ImageView headImage;
    ImageView cardAuthIcon;
    TextView nicknameText;
    TextView evalText;
    TextView professionText;
    TextView vocationalText;
    TextView priceText;
    TextView scheduleText;
    TextView travelCityText;

    UserHolder(UserAdapter adapter) {
    }
}
