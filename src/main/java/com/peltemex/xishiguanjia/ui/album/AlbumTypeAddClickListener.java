/*
 * Opens WriteAlbumTypeActivity in create mode from AlbumTypeActivity to add a new album type.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

final class AlbumTypeAddClickListener implements View.OnClickListener {
    private AlbumTypeActivity activity;

    AlbumTypeAddClickListener(AlbumTypeActivity albumTypeActivity) {
        this.activity = albumTypeActivity;
    }

    public final void onClick(View view) {
        WriteAlbumTypeActivity.startCreate(this.activity);
    }
}
