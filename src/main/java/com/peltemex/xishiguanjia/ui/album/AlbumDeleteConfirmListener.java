/*
 * Runs the batch album delete once the user confirms the dialog.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.base.presenter.album.AlbumPresenter;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class AlbumDeleteConfirmListener implements OkCallback {
    private AlbumDeleteClickListener owner;

    AlbumDeleteConfirmListener(AlbumDeleteClickListener albumDeleteClickListener) {
        this.owner = albumDeleteClickListener;
    }

    public final void ok() {
        this.owner.activity.presenter = new AlbumPresenter(this.owner.activity);
        // selectedPaths holds album ids as strings, as added by AlbumItemClickListener, and they
        // are joined with commas into one request. For example, ids 12 and 15 become "12,15".
        this.owner.activity.detailSubscription = this.owner.activity.presenter.deleteAlbum(StringUtils.join(this.owner.activity.selectedPaths, ","));
        this.owner.activity.addSubscription(this.owner.activity.detailSubscription);
    }
}
