package com.peltemex.xishiguanjia.ui.team;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread side of the team album: any message ends the list's pull-to-refresh.
 */
final class TeamAlbumHandler extends Handler {
    private TeamAlbumActivity activity;

    TeamAlbumHandler(TeamAlbumActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.refreshList != null) {
            activity.refreshList.completeRefresh();
        }
    }
}
