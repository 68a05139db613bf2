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

/**
 * Deletes the album type being edited; on success it notifies listeners and closes the editor.
 */
final class WriteAlbumTypeDeleteTask extends BaseAsyncTask {
    private WriteAlbumTypeActivity activity;
    private Long id;
    private String title;

    WriteAlbumTypeDeleteTask(WriteAlbumTypeActivity paramWriteAlbumTypeActivity, Long paramLong,
                             String paramString) {
        this.activity = paramWriteAlbumTypeActivity;
        this.id = paramLong;
        this.title = paramString;
    }

    /**
     * Returns false for a thrown exception, a null response or success false.
     */
    private Boolean deleteAlbumType() {
        Boolean localBoolean = Boolean.valueOf(false);
        HashMap localHashMap = new HashMap();
        // The id must be non-null, because it is read outside the try block.
        localHashMap.put("id", this.id.toString());
        try {
            BaseBean localBaseBean = HttpUtils.getInstance().getDataByPost(
                    "https://api.app.example/xzbAlbumType/deleteLogic",
                    localHashMap, Object.class);
            if ((localBaseBean != null) && (localBaseBean.success))
                localBoolean = Boolean.valueOf(true);
        } catch (Exception localException) {
            localBoolean = Boolean.valueOf(false);
        }
        return localBoolean;
    }

    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return deleteAlbumType();
    }

    protected final void onPostExecute(Object paramObject) {
        Boolean localBoolean = (Boolean) paramObject;
        super.onPostExecute(localBoolean);
        CommonUtils.dismissLoading();
        if (localBoolean.booleanValue()) {
            FileCache.showShortToast(this.activity, R.string.album_type_delete_success);
            // Two events are posted, codes 7 and 3, so listeners for either code learn of the
            // deletion before this activity finishes.
            RxBus.getDefault().post(new AlbumEvent(7));
            RxBus.getDefault().post(new AlbumEvent(3));
            this.activity.finishActivity();
            return;
        }
        // On failure the editor stays open, so the user can try again.
        FileCache.showShortToast(this.activity, R.string.album_type_delete_fail);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoading(this.activity, this.activity.getString(R.string.album_type_deleteing_text, new Object[]{this.title}), false);
    }
}
