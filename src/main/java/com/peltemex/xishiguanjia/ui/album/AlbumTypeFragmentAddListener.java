/*
 * Opens WriteAlbumTypeActivity in create mode from the activity that hosts AlbumTypeFragment.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

final class AlbumTypeFragmentAddListener implements View.OnClickListener {
    private AlbumTypeFragment fragment;

    AlbumTypeFragmentAddListener(AlbumTypeFragment albumTypeFragment) {
        this.fragment = albumTypeFragment;
    }

    public final void onClick(View view) {
        WriteAlbumTypeActivity.startCreate(this.fragment.getActivity());
    }
}
