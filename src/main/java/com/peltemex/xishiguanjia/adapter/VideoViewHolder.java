/*
 * Caches the thumbnail and title views of one video row in that row's tag.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class VideoViewHolder {
    ImageView thumbnail;
    TextView title;

    VideoViewHolder(VideoAdapter adapter) {}
}
