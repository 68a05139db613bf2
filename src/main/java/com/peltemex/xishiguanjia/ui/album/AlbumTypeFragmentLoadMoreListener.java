package com.peltemex.xishiguanjia.ui.album;

/**
 * Takes the fragment but keeps no reference to it, and its callback does nothing.
 */
final class AlbumTypeFragmentLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
    AlbumTypeFragmentLoadMoreListener(AlbumTypeFragment paramAlbumTypeFragment) {
    }

    public final void a() {
    }
}
