/*
 * Holds the single image view of a photo row for reuse.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.ImageView;

public final class PhotoListHolder {
    public ImageView photoView;

    public PhotoListHolder(final PhotoListAdapter adapter) {
    }
}
