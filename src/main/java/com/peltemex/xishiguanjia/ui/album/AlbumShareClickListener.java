/*
 * Opens the album chooser through CommonUtils.openAlbumChooser for AlbumActivity's current
 * albumType, passing -1 as the final id.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

final class AlbumShareClickListener implements View.OnClickListener {
    private AlbumActivity activity;

    AlbumShareClickListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    public final void onClick(View view) {
        CommonUtils.openAlbumChooser(this.activity, null, true, this.activity.albumType, -1L);
    }
}
