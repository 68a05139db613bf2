/*
 * Handles the bottom-sheet items of the share screen by switching on the chosen menu item id:
 * share, edit, delete or close. Edit and delete need the activity's shareBean. While it is null
 * they do nothing. Delete goes through confirmDeleteShare, which gets the user's confirmation
 * before removing anything.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.R;

final class MoreMenuClickListener implements DialogInterface.OnClickListener {

    private ShareTitleBarListener parent;

    MoreMenuClickListener(ShareTitleBarListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case R.id.menu_share:
                parent.activity.shareToPlatform();
                break;
            case R.id.menu_edit:
                if (parent.activity.shareBean != null) {
                    WriteShareActivity.startEdit(parent.activity, parent.activity.shareBean.getId());
                }
                break;
            case R.id.menu_delete:
                if (parent.activity.shareBean != null) {
                    parent.activity.confirmDeleteShare(parent.activity.shareBean.getId());
                }
                break;
            case R.id.menu_close:
                dialog.dismiss();
                break;
        }
    }
}
