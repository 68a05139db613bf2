/*
 * Deletes the album type chosen by a long press once the user confirms, by starting a
 * DeleteAlbumTypeTask with that type's id and title.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class AlbumTypeDeleteConfirmListener implements OkCallback {
    private AlbumTypeBean bean;
    private AlbumTypeLongClickListener owner;

    AlbumTypeDeleteConfirmListener(
            AlbumTypeLongClickListener albumTypeLongClickListener,
            AlbumTypeBean albumTypeBean) {
        this.owner = albumTypeLongClickListener;
        this.bean = albumTypeBean;
    }

    public final void ok() {
        Long albumTypeId = StringUtils.obj2Long(this.bean.id);
        String str = StringUtils.obj2String(this.bean.title);
        // A new task starts only when CommonUtils.isNullOrCancelled accepts the stored task.
        // Otherwise the confirmation is ignored, so repeated confirmations during a pending delete
        // start nothing.
        if (CommonUtils.isNullOrCancelled(this.owner.activity.task)) {
            this.owner.activity.task = new DeleteAlbumTypeTask(this.owner.activity, albumTypeId, str);
            this.owner.activity.task.execute(new String[0]);
        }
    }
}
