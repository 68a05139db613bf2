/*
 * Deletes the album type being edited in WriteAlbumTypeActivity in the background. onPreExecute
 * shows a loading dialog with the title, and doInBackground posts the id and yields true only for
 * a non-null, successful response. onPostExecute hides the dialog. On success it posts two
 * AlbumEvent messages on the default RxBus and finishes the activity; on failure it shows a toast
 * and leaves the screen open.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class WriteAlbumTypeDeleteTask extends BaseAsyncTask {
    private WriteAlbumTypeActivity activity;
    private Long id;
    private String title;

    WriteAlbumTypeDeleteTask(WriteAlbumTypeActivity writeAlbumTypeActivity, Long id,
                             String title) {
        this.activity = writeAlbumTypeActivity;
        this.id = id;
        this.title = title;
    }

    /**
     * Any exception while posting is reported as false. A null id throws before the try instead.
     */
    private Boolean deleteAlbumType() {
        Boolean deleted = Boolean.valueOf(false);
        HashMap hashMap = new HashMap();
        hashMap.put("id", this.id.toString());
        try {
            BaseBean baseBean = HttpUtils.getInstance().getDataByPost(
                    "https://api.app.example/xzbAlbumType/deleteLogic",
                    hashMap, Object.class);
            if ((baseBean != null) && (baseBean.success))
                deleted = Boolean.valueOf(true);
        } catch (Exception exception) {
            deleted = Boolean.valueOf(false);
        }
        return deleted;
    }

    protected final Object doInBackground(Object[] params) {
        return deleteAlbumType();
    }

    protected final void onPostExecute(Object result) {
        Boolean deleted = (Boolean) result;
        super.onPostExecute(deleted);
        CommonUtils.dismissLoading();
        if (deleted.booleanValue()) {
            FileCache.showShortToast(this.activity, R.string.album_type_delete_success);
            // Both events are posted before finishActivity, so the activity is still open when
            // they go out.
            RxBus.getDefault().post(new AlbumEvent(7));
            RxBus.getDefault().post(new AlbumEvent(3));
            this.activity.finishActivity();
            return;
        }
        FileCache.showShortToast(this.activity, R.string.album_type_delete_fail);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoading(this.activity, this.activity.getString(R.string.album_type_deleteing_text, new Object[]{this.title}), false);
    }
}
