package com.peltemex.xishiguanjia.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The day and the four picture slots of a grouped row, each with its check box.
 */
final class GroupRowViewHolder {
    TextView date;
    final ImageView[] images = new ImageView[4];
    final CheckBox[] checks = new CheckBox[4];
}
