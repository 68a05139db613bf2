package com.peltemex.xishiguanjia.adapter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one team demand row's views so a recycled row skips the findViewById lookups. The
 * adapter argument is not kept.
 */
final class DemandHolder {
    ImageView headImage;
    TextView professionText;
    TextView createTimeText;
    TextView replyCountText;
    TextView locationText;
    TextView startDateText;
    TextView memoText;
    TextView priceText;
    ImageView stateIcon;
    TextView reference5Text;
    LinearLayout extraLayout;
    TextView primaryButton;
    TextView secondaryButton;
    TextView detailButton;

    DemandHolder(TeamDemandAdapter adapter) {
    }
}
