/*
 * Caches a demand row's child views, so DemandAdapter looks them up once per inflated row. The
 * adapter passed to the constructor is not stored.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DemandViewHolder {

    ImageView avatar;
    ImageView stateIcon;
    TextView nameText;
    TextView timeText;
    TextView memoText;
    TextView actionText;
    TextView grabText;
    LinearLayout actionLayout;

    DemandViewHolder(DemandAdapter adapter) {
    }
}
