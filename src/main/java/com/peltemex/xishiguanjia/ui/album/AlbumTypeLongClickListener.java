package com.peltemex.xishiguanjia.ui.album;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * A long press on an album type asks for confirmation before deleting it.
 */
final class AlbumTypeLongClickListener implements AdapterView.OnItemLongClickListener {
    final AlbumTypeActivity activity;

    AlbumTypeLongClickListener(AlbumTypeActivity paramAlbumTypeActivity) {
        this.activity = paramAlbumTypeActivity;
    }

    public final boolean onItemLongClick(AdapterView<?> paramAdapterView,
                                         View paramView, int paramInt, long paramLong) {
        AlbumTypeBean localAlbumTypeBean = this.activity.albumTypes.get(paramInt);
        // Protected types get a toast instead of the dialog.
        if (StringUtils.equalsIgnoreCase(AlbumTypeBean.ALBUMTYPE_NOT_ALLOW, StringUtils.obj2String(localAlbumTypeBean.reference1))) {
            FileCache.showShortToast(this.activity, R.string.album_default_not_allow_delete);
            // Every branch returns true, so the long press is always consumed and no normal item
            // click follows it.
            return true;
        }
        if ((this.activity.albumTypes == null) || (this.activity.albumTypes.size() <= 0) || (this.activity.albumTypes.size() < -1 + paramInt))
            return true;
        ConfirmDialog localConfirmDialog = new ConfirmDialog(this.activity.getString(R.string.album_type_delete_text), new AlbumTypeDeleteConfirmListener(this, localAlbumTypeBean));
        this.activity.getSupportFragmentManager().beginTransaction().add(localConfirmDialog, ConfirmDialog.class.getName()).commit();
        return true;
    }
}
