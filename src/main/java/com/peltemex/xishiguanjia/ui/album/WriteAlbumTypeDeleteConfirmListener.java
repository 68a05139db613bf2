/*
 * Starts a WriteAlbumTypeDeleteTask for the album type being edited once the user confirms the
 * dialog.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class WriteAlbumTypeDeleteConfirmListener implements OkCallback {
    private WriteAlbumTypeDeleteClickListener owner;

    WriteAlbumTypeDeleteConfirmListener(WriteAlbumTypeDeleteClickListener writeAlbumTypeDeleteClickListener) {
        this.owner = writeAlbumTypeDeleteClickListener;
    }

    public final void ok() {
        // The id and title are converted through StringUtils before being handed to the task.
        Long albumTypeId = StringUtils.obj2Long(this.owner.activity.albumType.id);
        String str = StringUtils.obj2String(this.owner.activity.albumType.title);
        // The delete shares the saveTask slot, so it starts only when that slot is null or
        // cancelled; while another task is pending the confirmation does nothing.
        if (CommonUtils.isNullOrCancelled(this.owner.activity.saveTask)) {
            this.owner.activity.saveTask = new WriteAlbumTypeDeleteTask(this.owner.activity, albumTypeId, str);
            this.owner.activity.saveTask.execute(new String[0]);
        }
    }
}
