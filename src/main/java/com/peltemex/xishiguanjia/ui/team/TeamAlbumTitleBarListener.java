/*
 * Title bar handler for the album grid in its normal state. The left button closes the activity
 * with its exit animation. The right button opens a bottom sheet of album actions, and the choices
 * made there go to TeamAlbumSheetClickListener.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.cocosw.bottomsheet.BottomSheet;
import com.peltemex.xishiguanjia.R;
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
        // The sheet appears only for an admin with a non-null, non-negative team id. In every
        // other case a tap on the right button does nothing.
        if (activity.teamId != null && activity.teamId >= 0 && activity.isAdmin) {
            BottomSheet.Builder sheet = new BottomSheet.Builder(activity);
            sheet.title(R.string.menu_title).sheet(R.menu.bottom_sheet_team_album).listener(new TeamAlbumSheetClickListener(this));
            sheet.show();
        }
    }
}
