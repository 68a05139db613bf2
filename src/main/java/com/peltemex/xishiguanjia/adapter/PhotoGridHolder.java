/*
 * Keeps a grid cell's photo view and delete-button view for reuse across binds.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.ImageView;

public final class PhotoGridHolder {
    public ImageView photoView;
    public ImageView deleteView;

    public PhotoGridHolder(final PhotoGridAdapter adapter) {
    }
}
