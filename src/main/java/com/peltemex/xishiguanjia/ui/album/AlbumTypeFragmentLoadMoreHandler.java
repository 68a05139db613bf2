package com.peltemex.xishiguanjia.ui.album;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class AlbumTypeFragmentLoadMoreHandler extends in.srain.cube.views.loadmore.e {
    private AlbumTypeFragment fragment;

    AlbumTypeFragmentLoadMoreHandler(AlbumTypeFragment paramAlbumTypeFragment) {
        this.fragment = paramAlbumTypeFragment;
    }

    /**
     * Only redraws the grid from the adapter's current data; no new page is fetched.
     */
    public final void a(PtrFrameLayout paramPtrFrameLayout) {
        this.fragment.albumAdapter.notifyDataSetChanged();
    }
}
