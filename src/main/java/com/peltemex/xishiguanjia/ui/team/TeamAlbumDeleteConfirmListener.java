/*
 * Runs when the batch-delete confirmation is accepted. It joins the selected image ids with
 * commas, passes that string to the presenter's delete call, and registers the returned
 * subscription with the activity.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class TeamAlbumDeleteConfirmListener implements OkCallback {

    private TeamAlbumDeleteClickListener parent;

    TeamAlbumDeleteConfirmListener(TeamAlbumDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void ok() {
        parent.activity.subscription = parent.activity.presenter.deleteTeamAlbum(
            StringUtils.join(parent.activity.imgPaths, ","));
        parent.activity.addSubscription(parent.activity.subscription);
    }
}
