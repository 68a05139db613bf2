package com.peltemex.xishiguanjia.ui.team;

import com.cocosw.bottomsheet.BottomSheet;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class TeamAlbumTitleBarListener implements TitleBarClickListener {

    final TeamAlbumActivityV2 activity;

    TeamAlbumTitleBarListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finishWithExitAnimation();
    }

    @Override
    public final void onRightClick() {
        // The sheet only opens for an admin of a known team. A null or negative team id shows
        // nothing.
        if (activity.teamId != null && activity.teamId >= 0 && activity.isAdmin) {
            BottomSheet.Builder sheet = new BottomSheet.Builder(activity);
            sheet.title(2131100301).sheet(2131689481).listener(new TeamAlbumSheetClickListener(this));
            sheet.show();
        }
    }
}
