/*
 * Asks to delete an album type from the fragment's grid: when the user accepts the dialog, ok()
 * starts a delete task on the fragment held by the long-click listener, keyed by the album type's
 * id and title.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class AlbumDeleteConfirmCallback implements OkCallback {
    private AlbumTypeLongClickListener2 listener;
    private AlbumTypeBean albumType;

    AlbumDeleteConfirmCallback(AlbumTypeLongClickListener2 listener, AlbumTypeBean albumType) {
        this.listener = listener;
        this.albumType = albumType;
    }

    @Override
    public final void ok() {
        Long pid = StringUtils.obj2Long(albumType.id);
        String title = StringUtils.obj2String(albumType.title);
        // A second confirm while the earlier delete is still pending does nothing, so the
        // fragment's deleteTask field holds at most one live delete from this path.
        if (CommonUtils.isNullOrCancelled(listener.fragment.deleteTask)) {
            listener.fragment.deleteTask = new AlbumTypeFragmentDeleteTask(listener.fragment, pid, title);
            listener.fragment.deleteTask.execute(new String[]{});
        }
    }
}
