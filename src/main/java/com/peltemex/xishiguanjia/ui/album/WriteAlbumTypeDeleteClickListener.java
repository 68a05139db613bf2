/*
 * Delete button handler in WriteAlbumTypeActivity. An album type whose reference1 equals
 * ALBUMTYPE_NOT_ALLOW, ignoring case, only gets a toast. Any other type gets a ConfirmDialog whose
 * OK callback, WriteAlbumTypeDeleteConfirmListener, starts the delete.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class WriteAlbumTypeDeleteClickListener implements View.OnClickListener {
    /**
     * Package-visible so WriteAlbumTypeDeleteConfirmListener can reach the activity through this
     * listener.
     */
    final WriteAlbumTypeActivity activity;

    WriteAlbumTypeDeleteClickListener(WriteAlbumTypeActivity writeAlbumTypeActivity) {
        this.activity = writeAlbumTypeActivity;
    }

    public final void onClick(View view) {
        // albumType is dereferenced directly, so it must be set before this button can be tapped.
        if (StringUtils.equalsIgnoreCase(AlbumTypeBean.ALBUMTYPE_NOT_ALLOW,
                StringUtils.obj2String(this.activity.albumType.reference1))) {
            FileCache.showShortToast(this.activity, R.string.album_default_not_allow_delete);
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this.activity.getString(R.string.album_type_delete_text),
                new WriteAlbumTypeDeleteConfirmListener(this));
        this.activity.getSupportFragmentManager().beginTransaction().add(confirmDialog, ConfirmDialog.class.getName()).commit();
    }
}
