package com.peltemex.xishiguanjia.ui.team;

import com.cocosw.bottomsheet.j;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class TeamAlbumTitleBarListener implements TitleBarClickListener {

    final TeamAlbumActivityV2 activity;

    TeamAlbumTitleBarListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.closePage();
    }

    @Override
    public final void onRightClick() {
        // The sheet only opens for an admin of a known team. A null or negative team id shows
        // nothing.
        if (activity.teamId != null && activity.teamId >= 0 && activity.isAdmin) {
            j sheet = new j(activity);
            sheet.b(2131100301).a(2131689481).a(new TeamAlbumSheetClickListener(this));
            sheet.a();
        }
    }
}
