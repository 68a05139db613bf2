/*
 * Uploads a new avatar image and saves it on the signed-in user's profile. uploadHead sends the
 * image at the path given as the first execute argument through UploadUtils.uploadSingleImage,
 * then posts the returned hashKey. On a successful reply it copies head and headOri onto the
 * current user and returns headOri. onPostExecute shows an edit-failure toast for a null or blank
 * result. Otherwise it shows edit-success and loads the returned image into avatarView. In both
 * cases it hides the title-bar progress that onPreExecute showed.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.http.UploadUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class UploadHeadTask extends BaseAsyncTask {
    private PersonalInfoSelfActivity activity;
    /**
     * Set from the first parameter in the background step and only read by the upload call in this
     * class.
     */
    private String imagePath = null;

    private UploadHeadTask(PersonalInfoSelfActivity activity) {
        this.activity = activity;
    }

    UploadHeadTask(PersonalInfoSelfActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The varargs array must really be a String[], as when execute is called with String
        // arguments, or this cast throws.
        return this.uploadHead((String[])params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((String)result);
        if (StringUtils.isBlank((String)result)) {
            FileCache.showShortToast(this.activity.getApplicationContext(), this.activity.getString(R.string.edit_failure));
        } else {
            FileCache.showShortToast(this.activity.getApplicationContext(), this.activity.getString(R.string.edit_success));
            CommonUtils.loadImageWeak(this.activity, this.activity.avatarView, (String)result);
        }
        this.activity.titleBar.hideProgress();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.titleBar.showProgress();
    }

    /**
     * 上传头像图片并更新当前用户的头像
     * 
     * @param params
     * @return 返回原图链接
     */
    private String uploadHead(String... params) {
        // params[0] is read without a length check, so execute must be given at least one path.
        this.imagePath = params[0];
        // 11 is passed unchanged to uploadSingleImage as its type argument.
        int type = 11;
        try {
            String hashKey = UploadUtils.uploadSingleImage(type, this.imagePath, true);
            String head = null;
            String headOri = null;

            Map<String, String> values = new HashMap<String, String>();
            values.put("hashKey", hashKey);

            // The reply is parsed with UserBean.class, so its data is cast to UserBean below.
            BaseBean baseBean = HttpUtils.getInstance().getDataByPost("https://api.service.example/xzbUser/V3", values, UserBean.class);

            // data must be non-null before the casts. A successful reply without data returns
            // null, like a failure.
            if (baseBean != null && baseBean.success && baseBean.data != null) {
                head = ((UserBean) baseBean.data).getHead();
                headOri = ((UserBean) baseBean.data).getHeadOri();

                // Both values are stored on the object getCurrentUser returns before headOri is
                // handed to onPostExecute.
                BaseApplication.getInstance().getCurrentUser().setHead(head);
                BaseApplication.getInstance().getCurrentUser().setHeadOri(headOri);
                return headOri;
            } else {
                return null;
            }
        } catch (Exception ex) {
            // An exception from either the upload or the post yields null, and so the failure
            // toast.
            return null;
        }
    }
}
