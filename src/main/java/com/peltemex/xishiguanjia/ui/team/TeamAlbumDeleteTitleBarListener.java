package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * Title bar of the team album in delete mode: the right text ("取消") leaves delete mode and
 * redraws the grid so the selection marks are hidden again.
 */
final class TeamAlbumDeleteTitleBarListener implements TitleBarClickListener {
    private TeamAlbumActivityV2 activity;

    TeamAlbumDeleteTitleBarListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
    }

    @Override
    public final void onRightClick() {
        activity.resetToNormalMode();
        activity.adapter.notifyDataSetChanged();
    }
}
