/*
 * Posts a video's title and path to the server from WriteVideoActivity and reports the outcome.
 * onPreExecute hides the keyboard of descEdit and shows a loading indicator. doInBackground hands
 * its arguments to saveVideo. onPostExecute uses the Boolean result either to show a success
 * toast, post an AlbumEvent with code 4 and finish the activity, or to show a long failure toast.
 * The loading indicator is dismissed in both cases.
 */
package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.CustomToast;

import java.util.HashMap;
import java.util.Map;

final class SaveVideoTask extends BaseAsyncTask {
    private WriteVideoActivity activity;

    SaveVideoTask(WriteVideoActivity activity) {
        this.activity = activity;
    }

    SaveVideoTask(WriteVideoActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // Arguments must be Strings, the title first and the video path second; fewer than two
        // throws in saveVideo before any request is made.
        return saveVideo((String[])objects);
    }

    @Override
    protected final void onPostExecute(Object object) {
        Boolean success = (Boolean)object;
        super.onPostExecute(success);

        if (success) {
            CommonUtils.dismissLoading();
            CustomToast.showToast(R.string.save_video_info_success);
            com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().post(new AlbumEvent(4));
            activity.finishActivity();
        } else {
            CustomToast.showLongToast(R.string.save_video_info_failure);
            CommonUtils.dismissLoading();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.hideKeyboard(activity.descEdit);
        CommonUtils.showLoadingRes(activity, R.string.saving_action, false);
    }

    /**
     * Returns true only for a non-null response flagged success. An unsuccessful response or any
     * exception during the post returns false.
     */
    private static Boolean saveVideo(String... params) {
        String content = params[0];
        String videoPath = params[1];
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("title", content);
        paramsMap.put("videoPath", videoPath);
        try {
            BaseBean data = HttpUtils.getInstance().getDataByPost("https://app.example/xzbVideo/saveV3", paramsMap, Object.class);
            if (data != null && data.success) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }
}
