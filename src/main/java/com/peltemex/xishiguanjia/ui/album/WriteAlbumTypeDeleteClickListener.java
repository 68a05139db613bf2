package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class WriteAlbumTypeDeleteClickListener implements View.OnClickListener {
    final WriteAlbumTypeActivity activity;

    WriteAlbumTypeDeleteClickListener(WriteAlbumTypeActivity paramWriteAlbumTypeActivity) {
        this.activity = paramWriteAlbumTypeActivity;
    }

    public final void onClick(View paramView) {
        // Types whose reference1 matches ALBUMTYPE_NOT_ALLOW are refused with a toast, and no
        // dialog is shown.
        if (StringUtils.equalsIgnoreCase(AlbumTypeBean.ALBUMTYPE_NOT_ALLOW,
                StringUtils.obj2String(this.activity.albumType.reference1))) {
            FileCache.showShortToast(this.activity, 2131099724);
            return;
        }
        ConfirmDialog localConfirmDialog = new ConfirmDialog(this.activity.getString(2131099744),
                new WriteAlbumTypeDeleteConfirmListener(this));
        this.activity.getSupportFragmentManager().beginTransaction().add(localConfirmDialog, ConfirmDialog.class.getName()).commit();
    }
}
