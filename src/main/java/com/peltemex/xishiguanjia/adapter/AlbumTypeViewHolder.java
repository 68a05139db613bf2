/*
 * Holds the cover image and title views of one album row for reuse.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumTypeViewHolder {

    ImageView icon;
    TextView title;
}
