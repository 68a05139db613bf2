package com.peltemex.xishiguanjia.ui.album;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class AlbumTypeLoadMoreHandler extends in.srain.cube.views.loadmore.e {
    private AlbumTypeActivity activity;

    AlbumTypeLoadMoreHandler(AlbumTypeActivity paramAlbumTypeActivity) {
        this.activity = paramAlbumTypeActivity;
    }

    /**
     * Only redraws the grid from the adapter's current data; no new page is fetched.
     */
    public final void a(PtrFrameLayout paramPtrFrameLayout) {
        this.activity.albumAdapter.notifyDataSetChanged();
    }
}
