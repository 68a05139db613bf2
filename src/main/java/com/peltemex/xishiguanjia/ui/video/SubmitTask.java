package com.peltemex.xishiguanjia.ui.video;

import android.app.Activity;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.http.UploadUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the video type from params title, memo and picked cover (may be null). A picked cover is
 * uploaded first and sent as its hash key; an edit keeps the old cover otherwise. The paths are
 * named like the album type's save and updateType. On success an edit tells the video screens
 * (event 6) and the screen closes with RESULT_OK.
 */
final class SubmitTask extends BaseAsyncTask {
    private WriteVideoTypeActivity activity;

    SubmitTask(WriteVideoTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.save_waiting, false);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Boolean saved = false;
        Map<String, String> values = new HashMap<String, String>();
        values.put("title", (String) params[0]);
        values.put("memo", (String) params[1]);
        String imagePath = (String) params[2];
        try {
            String coverPage = null;
            if (!StringUtils.isBlank(imagePath)) {
                // 10 is the upload type the album pictures go with.
                coverPage = UploadUtils.uploadSingleImage(10, imagePath, true);
                if (coverPage == null || UploadUtils.UPLOAD_FAILED.equals(coverPage)) {
                    return saved;
                }
            } else if (activity.isEditMode) {
                coverPage = activity.videoTypeBean.getCoverPage();
            }
            if (coverPage != null) {
                values.put("coverPage", coverPage);
            }
            String url = "https://app.example/xzbVideoType/save";
            if (activity.isEditMode) {
                values.put("id", String.valueOf(activity.videoTypeBean.getId()));
                values.put("userId", String.valueOf(BaseApplication.getCurrentUserId()));
                url = "https://app.example/xzbVideoType/updateType";
            }
            BaseBean bean = HttpUtils.getInstance().getDataByPost(url, values, Object.class);
            if (bean != null && bean.success) {
                saved = true;
            }
        } catch (Exception e) {
            // stays false
        }
        return saved;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean saved = (Boolean) result;
        super.onPostExecute(saved);
        CommonUtils.dismissLoading();
        if (saved) {
            FileCache.showShortToast(activity, R.string.save_success);
            if (activity.isEditMode) {
                RxBus.getDefault().post(new EventMessage(6));
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finishWithExitAnimation();
        } else {
            FileCache.showShortToast(activity, R.string.save_failed);
        }
    }
}
