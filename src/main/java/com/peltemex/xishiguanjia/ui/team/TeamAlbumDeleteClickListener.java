/*
 * Handles a tap on the album batch-delete control. If the activity's imgPaths holds at least one
 * selected id, it shows a confirmation dialog whose OK callback does the deletion; otherwise it
 * only shows a short toast.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.FileCache;

final class TeamAlbumDeleteClickListener implements View.OnClickListener {

    /**
     * Package-visible so that TeamAlbumDeleteConfirmListener can reach the activity's presenter
     * and selection through this listener.
     */
    final TeamAlbumActivityV2 activity;

    TeamAlbumDeleteClickListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.imgPaths != null && activity.imgPaths.size() > 0) {
            new ConfirmDialog(activity.getString(R.string.album_batch_delete_confirm), new TeamAlbumDeleteConfirmListener(
                this)).show(activity.getSupportFragmentManager(), ConfirmDialog.class.getName());
        } else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.album_batch_delete_no_selected);
        }
    }
}
