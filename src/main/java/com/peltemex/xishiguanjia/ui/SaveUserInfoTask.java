/*
 * Sends the completed profile to the server in the background and handles the reply on the UI
 * thread. onPreExecute shows a loading dialog. doInBackground gathers the city, price, vocational
 * and profession text from the activity into params and posts them. onPostExecute hides the
 * dialog, then either saves params locally, posts a CardStatusEvent and goes to the main screen,
 * or shows a failure toast.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.CardStatusEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class SaveUserInfoTask extends BaseAsyncTask {

    private InitUserInfoActivity activity;
    /**
     * Filled in doInBackground and read again in onPostExecute, so the same map carries the sent
     * values into the local save.
     */
    private Map<String, String> params = new HashMap<>();

    private SaveUserInfoTask(InitUserInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor.
     */
    SaveUserInfoTask(InitUserInfoActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objs) {
        return submitInfo();
    }

    private Boolean submitInfo() {

        boolean result = false;

        String city = activity.cityTv.getText().toString();
        String price = activity.priceTv.getText().toString();
        String vocational = activity.businessTv.getText().toString();
        String profession = activity.professionTv.getText().toString();

        params.put("city", city);
        params.put("professionPrice", price);
        params.put("vocational", vocational);
        params.put("profession", profession);
        // 获取手机号码
        activity.cellphone = activity.getIntent().getStringExtra("cellphone");
        if (activity.cellphone != null) {
            // The cellphone key is sent only when the launching intent carried one.
            params.put("cellphone", activity.cellphone);
        }

        try {
            BaseBean res = HttpUtils.getInstance().getDataByPost(
                    "https://app.example/xzbUser/savefieldV2", params, Boolean.class);
            // Success needs a non-null reply with success set; a thrown exception also leaves the
            // result false.
            if (res != null && res.success) {
                result = true;
            }
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Boolean result = (Boolean) obj;

        super.onPostExecute(result);

        // 取消loading
        CommonUtils.dismissLoading();

        // 完成信息完善
        if (result.booleanValue()) {

            // 提示完成
            FileCache.showShortToast(
                    activity, R.string.user_info_done);

            activity.saveUserInfo(params);

            // Event code 0 is posted after the local save and before leaving the screen.
            RxBus.getDefault().post(new CardStatusEvent(0));

            activity.goToMain();

        } else {
            FileCache.showShortToast(
                    activity, R.string.user_info_save_fail);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity,R.string.user_info_saving,false);
    }
}
