/*
 * Starts batch deletion of the albums marked in AlbumActivity. With nothing selected it only shows
 * a toast; otherwise it shows a ConfirmDialog whose OK callback, AlbumDeleteConfirmListener,
 * performs the delete.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.FileCache;

final class AlbumDeleteClickListener implements View.OnClickListener {
    /**
     * Package-visible so AlbumDeleteConfirmListener can reach the activity through this listener.
     */
    final AlbumActivity activity;

    AlbumDeleteClickListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    public final void onClick(View view) {
        if ((this.activity.selectedPaths == null) || (this.activity.selectedPaths.size() <= 0)) {
            FileCache.showShortToast(this.activity.getApplicationContext(), R.string.album_batch_delete_no_selected);
            return;
        }
        new ConfirmDialog(this.activity.getString(R.string.album_batch_delete_confirm), new AlbumDeleteConfirmListener(this)).show(this.activity.getSupportFragmentManager(), ConfirmDialog.class.getName());
    }
}
