package com.peltemex.xishiguanjia.ui.team.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread side of the team videos: any message ends the list's pull-to-refresh.
 */
final class TeamVideoHandler extends Handler {
    private TeamVideoActivity activity;

    TeamVideoHandler(TeamVideoActivity activity) {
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
