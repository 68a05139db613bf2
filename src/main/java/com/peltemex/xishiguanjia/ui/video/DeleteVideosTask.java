/*
 * Deletes videos through an HTTP delete request and reports the outcome on
 * VideoBatchManagerV2Activity. onPreExecute shows a loading indicator, doInBackground hands its
 * arguments to deleteVideos, and onPostExecute casts the Boolean it receives and dismisses the
 * indicator. On success it shows a toast, posts an AlbumEvent with code 5 and finishes the
 * activity; otherwise it shows a failure toast.
 */
package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

final class DeleteVideosTask extends BaseAsyncTask {
    private VideoBatchManagerV2Activity activity;

    DeleteVideosTask(VideoBatchManagerV2Activity activity) {
        this.activity = activity;
    }

    DeleteVideosTask(VideoBatchManagerV2Activity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // The varargs array is cast to String[], so the task must be run with String arguments or
        // this cast fails.
        return deleteVideos((String[])objects);
    }

    @Override
    protected final void onPostExecute(Object object) {
        Boolean success = (Boolean)object;
        super.onPostExecute(success);
        CommonUtils.dismissLoading();
        if (success) {
            FileCache.showShortToast(activity, R.string.delete_video_success);
            com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().post(new AlbumEvent(5));
            activity.finishActivity();
        } else {
            FileCache.showShortToast(activity, R.string.delete_video_fail);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.deleting_action, false);
    }

    /**
     * Sends the first argument under the key ids. params[0] is read before the try, so an empty
     * argument array throws instead of returning false. Returns true only for a non-null response
     * flagged success; an unsuccessful response or any exception from the call gives false.
     */
    private static Boolean deleteVideos(String... params) {
        Boolean result = false;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ids", params[0]);
        try {
            BaseBean data = HttpUtils.getInstance().deleteData("https://app.example/xzbVideo/v2", paramsMap, Object.class);
            if (data != null && data.success) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }
}
