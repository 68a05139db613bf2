/*
 * Handles choices from the album menu dialog. The value of which is compared against menu item
 * ids, not list positions, and ids that match no case are ignored.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;

final class TeamAlbumMenuClickListener implements DialogInterface.OnClickListener {

    private TeamAlbumActivityV2 activity;

    TeamAlbumMenuClickListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case R.id.teamMenuSelectDump:
                // Delete mode is entered only when at least one album is loaded. With an empty
                // list a toast is shown instead. The cancel item just dismisses the dialog.
                if (activity.albums.size() <= 0) {
                    FileCache.showShortToast(activity.getApplicationContext(), R.string.team_album_no_album_del);
                    break;
                }
                activity.enterDeleteMode();
                break;
            case R.id.menuDialogCancel:
                dialog.dismiss();
                break;
        }

    }
}
