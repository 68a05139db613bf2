/*
 * Opens AlbumActivity for the tapped album type in AlbumTypeActivity, passing the type id and
 * whether the activity's userId belongs to the current user.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.AlbumTypeBean;

final class AlbumTypeItemClickListener implements AdapterView.OnItemClickListener  {
    private AlbumTypeActivity activity;

    AlbumTypeItemClickListener(AlbumTypeActivity albumTypeActivity) {
        this.activity = albumTypeActivity;
    }

    public final void onItemClick(AdapterView<?> adapterView,
                                  View view, int position, long id) {
        AlbumTypeBean albumTypeBean = this.activity.albumTypes.get(position);
        // userId is kept as a string and parsed here, so a blank or non-numeric value throws
        // NumberFormatException.
        AlbumActivity.start(this.activity, albumTypeBean.id.toString(), AlbumTypeActivity.isCurrentUser(Long.valueOf(Long.parseLong(this.activity.userId))));
    }
}
