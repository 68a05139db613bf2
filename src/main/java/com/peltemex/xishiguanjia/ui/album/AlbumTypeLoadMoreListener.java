package com.peltemex.xishiguanjia.ui.album;

/**
 * Takes the activity but keeps no reference to it, and its callback does nothing.
 */
final class AlbumTypeLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
    AlbumTypeLoadMoreListener(AlbumTypeActivity paramAlbumTypeActivity) {
    }

    public final void a() {
    }
}
