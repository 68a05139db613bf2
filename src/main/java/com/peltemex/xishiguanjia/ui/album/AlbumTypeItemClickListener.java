package com.peltemex.xishiguanjia.ui.album;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.AlbumTypeBean;

final class AlbumTypeItemClickListener implements AdapterView.OnItemClickListener  {
    private AlbumTypeActivity activity;

    AlbumTypeItemClickListener(AlbumTypeActivity paramAlbumTypeActivity) {
        this.activity = paramAlbumTypeActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView,
                                  View paramView, int paramInt, long paramLong) {
        // The position indexes albumTypes directly, so the adapter must show the same list.
        AlbumTypeBean localAlbumTypeBean = this.activity.albumTypes.get(paramInt);
        // userId must parse as a long here, or the tap throws NumberFormatException.
        AlbumActivity.start(this.activity, localAlbumTypeBean.id.toString(), AlbumTypeActivity.isCurrentUser(Long.valueOf(Long.parseLong(this.activity.userId))));
    }
}
