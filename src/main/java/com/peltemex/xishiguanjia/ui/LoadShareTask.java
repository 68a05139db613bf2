/*
 * Loads an existing share by the activity's editId and fills the write-share form with it. The
 * request runs in the background. On the UI thread the result becomes the activity's shareInfo and
 * fills the fields. In edit mode, a pending sendBean's title, memo, location, card flag and images
 * then override them. A null result, whether from a failed request or a caught exception, shows a
 * short toast instead. The loading dialog from onPreExecute is dismissed at the end in both cases.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ShareBeanV2;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class LoadShareTask extends BaseAsyncTask {
    private WriteShareActivity activity;

    private LoadShareTask(WriteShareActivity a) {
        activity = a;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    LoadShareTask(WriteShareActivity a, byte b) {
        this(a);
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return loadShareInfo();
    }

    @Override
    protected void onPostExecute(Object shareObj) {
        ShareBeanV2 share = (ShareBeanV2) shareObj;
        super.onPostExecute(shareObj);
        // A null share leaves shareInfo and every form field untouched.
        if (null != share) {
            activity.shareInfo = share;
            // Both branches fill the form from the loaded share; in edit mode the values of a resent
            // sendBean then replace them.
            if (activity.isEdit) {
                WriteShareActivity.fillFromShareInfo(activity);
                if (null != activity.sendBean) {
                    // A blank title or memo in the bean gives empty text; the value filled from
                    // the loaded share is not kept.
                    activity.titleEdit.setText(StringUtils.isBlank(activity.sendBean.title) ? "" : activity.sendBean.title);
                    activity.memoEdit.setText(StringUtils.isBlank(activity.sendBean.memo) ? "" : activity.sendBean.memo);
                    // Location and both coordinates are replaced together, and only when the bean
                    // has a location; otherwise the loaded values remain.
                    if (!TextUtils.isEmpty(activity.sendBean.location)) {
                        activity.locationEdit.setText(activity.sendBean.location);
                        activity.longitude = activity.sendBean.longitude;
                        activity.latitude = activity.sendBean.latitude;
                    }
                    // Only the value "1" turns the card on here; any other value leaves hasCard
                    // and the contact field as they were.
                    if (!TextUtils.isEmpty(activity.sendBean.hasBusinessCard) && activity.sendBean.hasBusinessCard.equals("1")) {
                        activity.hasCard = "1";
                        activity.contactEdit.setText(BaseApplication.getInstance().getCurrentUser().getCellphone());
                    }
                    // The same images go into both lists. selectedImages feeds the adapter,
                    // and DeleteImageTask appends newImagePaths again after a delete.
                    activity.selectedImages.addAll(activity.sendBean.images);
                    activity.newImagePaths.addAll(activity.sendBean.images);
                    activity.imageAdapter.setPhotos(activity.selectedImages);
                    activity.imageAdapter.notifyDataSetChanged();
                }
            } else {
                WriteShareActivity.fillFromShareInfo(activity);
            }
        } else {
            Toast.makeText(activity, activity.getString(R.dimen.share_load_failed), Toast.LENGTH_SHORT).show();
        }
        CommonUtils.dismissLoading();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.loading_my_share, false);
    }

    private ShareBeanV2 loadShareInfo() {
        Map<String, String> params = new HashMap<String, String>();
        // editId must be non-null, since toString runs before the try; it is sent both as the id
        // parameter and in the request path.
        params.put("id", activity.editId.toString());
        ShareBeanV2 share = null;
        try {
            BaseBean result = HttpUtils.getInstance().getDataByGet("https://app.example/xzbShare/V3/"+activity.editId, params, ShareBeanV2.class);
            // The data can be cast to ShareBeanV2 because that class was passed as the type to
            // parse the response into.
            if (null != result && result.success) {
                share = (ShareBeanV2) result.data;
            }
        } catch (Exception e) {
            Log.e("LoadShareTask", "Failed to load share " + activity.editId, e);
        }
        return share;
    }
}
