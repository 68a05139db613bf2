/*
 * Gathers the wizard's answers into a request map, posts them, and on success writes them into the
 * local profile, posts a card status event and opens the main screen. The map is filled in
 * onPreExecute, sent in doInBackground and handed to updateUserInfo in onPostExecute. So the
 * profile receives exactly the values that were sent.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.CardStatusEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.Page;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.SingleChoicePage;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts what the wizard's pages hold (POST /xzbUser/savefieldV2, as SaveUserInfoTask does for
 * InitUserInfoActivity); on success the local profile is updated and the main screen opens.
 */
final class UserInfoCommitTask extends BaseAsyncTask {

    private UserInfoInitActivity activity;
    /**
     * Shared by all three steps; a later page overwrites a key that an earlier page also set.
     */
    private Map<String, String> params = new HashMap<String, String>();

    UserInfoCommitTask(UserInfoInitActivity activity) {
        this.activity = activity;
    }

    final void start() {
        execute();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The pages are read on the main thread, before the request starts.
        for (Page page : activity.getModel().getPages()) {
            if (page instanceof SingleChoicePage) {
                // Every SingleChoicePage writes the profession, so with several such pages the
                // last one wins. The value is put even when it is empty.
                params.put("profession", page.getData().getString(SingleChoicePage.SELECTION_KEY));
            }
            for (String key : new String[]{"cellphone", "professionPrice", "vocational", "city"}) {
                // Blank values are skipped, so an empty field on a later page does not clear a
                // value set by an earlier page.
                if (!TextUtils.isEmpty(page.getData().getString(key))) {
                    params.put(key, page.getData().getString(key));
                }
            }
        }
        CommonUtils.showLoadingRes(activity, R.string.user_info_saving, false);
    }

    @Override
    protected final Object doInBackground(Object... objs) {
        try {
            BaseBean res = HttpUtils.getInstance().getDataByPost(
                    "https://app.example/xzbUser/savefieldV2", params, Boolean.class);
            // A null response and a thrown exception both give false, so onPostExecute always
            // receives a non-null Boolean.
            return res != null && res.success;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Boolean result = (Boolean) obj;
        super.onPostExecute(result);
        CommonUtils.dismissLoading();
        if (result.booleanValue()) {
            FileCache.showShortToast(activity, R.string.user_info_done);
            activity.updateUserInfo(params);
            RxBus.getDefault().post(new CardStatusEvent(0));
            activity.goToMain();
        } else {
            FileCache.showShortToast(activity, R.string.user_info_save_fail);
        }
    }
}
