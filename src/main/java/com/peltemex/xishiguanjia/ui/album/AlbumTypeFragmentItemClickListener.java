/*
 * Opens AlbumActivity for the tapped album type in AlbumTypeFragment, passing the type id as a
 * string and whether the fragment's userId is the current user.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.AlbumTypeBean;

final class AlbumTypeFragmentItemClickListener implements AdapterView.OnItemClickListener {
    private AlbumTypeFragment fragment;

    AlbumTypeFragmentItemClickListener(AlbumTypeFragment albumTypeFragment) {
        this.fragment = albumTypeFragment;
    }

    public final void onItemClick(AdapterView<?> adapterView,
                                  View view, int position, long id) {
        // position indexes albumTypes directly; this is the same list AlbumTypeFragmentLoadTask
        // hands to the adapter, so grid order and list order agree.
        AlbumTypeBean albumTypeBean = this.fragment.albumTypes.get(position);
        AlbumActivity.start(this.fragment.getActivity(), albumTypeBean.id.toString(),
                AlbumTypeFragment.isCurrentUser(Long.valueOf(this.fragment.userId)));
    }
}
