package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.FileCache;

final class AlbumDeleteClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumDeleteClickListener(AlbumActivity paramAlbumActivity) {
        this.activity = paramAlbumActivity;
    }

    public final void onClick(View paramView) {
        // Null and empty selections are both refused with a toast, so the dialog appears only when
        // something is selected.
        if ((this.activity.selectedPaths == null) || (this.activity.selectedPaths.size() <= 0)) {
            FileCache.showShortToast(this.activity.getApplicationContext(), 2131099715);
            return;
        }
        new ConfirmDialog(this.activity.getString(2131099713), new AlbumDeleteConfirmListener(this)).show(this.activity.getSupportFragmentManager(), ConfirmDialog.class.getName());
    }
}
