/*
 * When the dialog is confirmed, opens the team video screen through startCreate for the same
 * teamId, passing true for both flags. It then closes this activity with its exit animation.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.ui.team.video.TeamVideoActivityV2;

final class WriteTeamAlbumOkListener implements OkCallback {

    private WriteTeamAlbumActivity activity;

    WriteTeamAlbumOkListener(WriteTeamAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        TeamVideoActivityV2.startCreate(activity, activity.teamId, true, true);
        activity.finishWithExitAnimation();
    }
}
