/*
 * Long-press handler for AlbumTypeActivity's grid that offers to delete the pressed album type. A
 * type whose reference1 equals ALBUMTYPE_NOT_ALLOW, ignoring case, only gets a toast. Any other
 * type gets a ConfirmDialog whose OK callback, AlbumTypeDeleteConfirmListener, receives the
 * pressed bean. Every path returns true, so the long press is consumed and no item click follows
 * it.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class AlbumTypeLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Package-visible so AlbumTypeDeleteConfirmListener can reach the activity through this
     * listener.
     */
    final AlbumTypeActivity activity;

    AlbumTypeLongClickListener(AlbumTypeActivity albumTypeActivity) {
        this.activity = albumTypeActivity;
    }

    public final boolean onItemLongClick(AdapterView<?> adapterView,
                                         View view, int position, long id) {
        AlbumTypeBean albumTypeBean = this.activity.albumTypes.get(position);
        // obj2String turns reference1 into a string before the case-insensitive comparison.
        if (StringUtils.equalsIgnoreCase(AlbumTypeBean.ALBUMTYPE_NOT_ALLOW, StringUtils.obj2String(albumTypeBean.reference1))) {
            FileCache.showShortToast(this.activity, R.string.album_default_not_allow_delete);
            return true;
        }
        if ((this.activity.albumTypes == null) || (this.activity.albumTypes.size() <= 0) || (this.activity.albumTypes.size() < -1 + position))
            return true;
        ConfirmDialog confirmDialog = new ConfirmDialog(this.activity.getString(R.string.album_type_delete_text), new AlbumTypeDeleteConfirmListener(this, albumTypeBean));
        // The dialog is added with a fragment transaction, tagged with ConfirmDialog's class name.
        this.activity.getSupportFragmentManager().beginTransaction().add(confirmDialog, ConfirmDialog.class.getName()).commit();
        return true;
    }
}
