/*
 * Views of one schedule row. Entry rows fill every field except typeLabel, while separator rows
 * fill only typeLabel, so which fields are set depends on the row's view type.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.view.lib.ScheduleV2TimeParagraph;

final class ScheduleViewHolder {
    ScheduleV2TimeParagraph timeParagraph;
    TextView title;
    TextView day;
    TextView weekday;
    TextView content;
    ImageView voiceIcon;
    TextView typeLabel;

    ScheduleViewHolder(ScheduleAdapter adapter) {}
}
