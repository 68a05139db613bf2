package com.peltemex.xishiguanjia.ui.album;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.AlbumTypeBean;

final class AlbumTypeFragmentItemClickListener implements AdapterView.OnItemClickListener {
    private AlbumTypeFragment fragment;

    AlbumTypeFragmentItemClickListener(AlbumTypeFragment paramAlbumTypeFragment) {
        this.fragment = paramAlbumTypeFragment;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView,
                                  View paramView, int paramInt, long paramLong) {
        // The position indexes albumTypes directly, so the adapter must show that same list in the
        // same order.
        AlbumTypeBean localAlbumTypeBean = this.fragment.albumTypes.get(paramInt);
        // Opens the tapped type's albums and passes whether the fragment's user is the current
        // user.
        AlbumActivity.start(this.fragment.getActivity(), localAlbumTypeBean.id.toString(),
                AlbumTypeFragment.isCurrentUser(Long.valueOf(this.fragment.userId)));
    }
}
