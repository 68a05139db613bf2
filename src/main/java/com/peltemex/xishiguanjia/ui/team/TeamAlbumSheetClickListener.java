/*
 * Handles the item picked from the team album bottom sheet built by TeamAlbumTitleBarListener, and
 * reaches the activity through that parent listener. The value of which is matched against menu
 * item ids.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;

final class TeamAlbumSheetClickListener implements DialogInterface.OnClickListener {

    private TeamAlbumTitleBarListener parent;

    TeamAlbumSheetClickListener(TeamAlbumTitleBarListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case R.id.teamMenuSelectDump:
                // With no albums there is nothing to delete, so a toast is shown and delete mode
                // is not entered. The cancel item only dismisses the sheet.
                if (parent.activity.albums.size() <= 0) {
                    FileCache.showShortToast(parent.activity.getApplicationContext(), R.string.team_album_no_album_del);
                    break;
                }
                parent.activity.enterDeleteMode();
                break;
            case R.id.menuDialogCancel:
                dialog.dismiss();
                break;
        }
    }
}
