package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

/**
 * Opens the album type create screen using the fragment's host activity.
 */
final class AlbumTypeFragmentAddListener implements View.OnClickListener {
    private AlbumTypeFragment fragment;

    AlbumTypeFragmentAddListener(AlbumTypeFragment paramAlbumTypeFragment) {
        this.fragment = paramAlbumTypeFragment;
    }

    public final void onClick(View paramView) {
        WriteAlbumTypeActivity.startCreate(this.fragment.getActivity());
    }
}
