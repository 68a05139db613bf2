/*
 * Deletes a share by id in the background, with a loading dialog shown meanwhile. On success it
 * shows a toast, finishes the activity and, if a shareBean is held, posts a ShareRefreshEvent with
 * code 1 on RxBus; on failure it shows a failure toast.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.ShareRefreshEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class ShareDeleteTask extends BaseAsyncTask
{
    private BrowserShareActivityV2 activity;

    private ShareDeleteTask(BrowserShareActivityV2 browserShareactivityv2)
    {
        activity = browserShareactivityv2;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        boolean flag1 = ((Boolean)result).booleanValue();
        super.onPostExecute(Boolean.valueOf(flag1));
        // The loading dialog from onPreExecute is dismissed before either toast.
        CommonUtils.dismissLoading();
        if(flag1)
        {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.my_share_delete_success);
            activity.finishActivity();
            if(activity.shareBean != null)
            {
                byte byte0 = 1;
                RxBus.getDefault().post(new ShareRefreshEvent(byte0, activity.shareBean));
            }
        } else
        {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.my_share_delete_failure);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.wait_operating, false);
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        // Callers pass the share id as the first element of a Long array.
        return deleteShare((Long[])params);
    }

    private static Boolean deleteShare(Long al[])
    {
        // The result starts false and takes the value of flag only once the request returns; a
        // missing id or any exception keeps it false, and a response with success false also gives
        // false.
        boolean flag = true;
        Boolean boolean1;
        boolean1 = Boolean.valueOf(false);
        if(al != null && al.length > 0) {
            Long long1 = al[0];
            BaseBean baseBean;
            try{
                baseBean = HttpUtils.getInstance().deleteData("https://api.example/xzbShare/" + long1, null, Object.class);
                if(baseBean == null || !baseBean.success)
                    flag = false;
                boolean1 = Boolean.valueOf(flag);
            }catch(Exception e){
            }
        }

        return boolean1;
    }


    ShareDeleteTask(BrowserShareActivityV2 browserShareactivityv2, byte byte0)
    {
        this(browserShareactivityv2);
    }
}
