/*
 * Holds the thumbnail, title and checkbox of one video row so recycled rows skip view lookups.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class VideoViewHolder2 {
    ImageView thumbnail;
    TextView title;
    CheckBox checkBox;
}
