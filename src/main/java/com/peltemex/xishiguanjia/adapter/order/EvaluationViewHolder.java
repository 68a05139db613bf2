/*
 * Holds the five child views of one evaluation row so EvaluationListAdapter looks them up only
 * once per inflated row.
 */
package com.peltemex.xishiguanjia.adapter.order;

import android.widget.TextView;

import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.view.TextViewEx;

final class EvaluationViewHolder {
    RoundImageView avatar;
    TextView nicknameView;
    TextView titleView;
    TextView timeView;
    TextViewEx contentView;
}
