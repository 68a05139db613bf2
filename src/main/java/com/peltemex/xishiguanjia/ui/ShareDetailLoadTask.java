/*
 * Fetches a share's details for activity.shareId in the background and passes the bean, or null on
 * any failure, to showShareDetail.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ShareBeanV2;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DebugLog;

import java.util.HashMap;

final class ShareDetailLoadTask extends BaseAsyncTask
{
    private BrowserShareActivityV2 activity;

    private ShareDetailLoadTask(BrowserShareActivityV2 browserShareactivityv2)
    {
        activity = browserShareactivityv2;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return loadShareDetail();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        ShareBeanV2 sharebeanv2 = (ShareBeanV2)result;
        super.onPostExecute(sharebeanv2);
        // A null bean is passed on as well, so showShareDetail has to handle the failed case.
        activity.showShareDetail(sharebeanv2);
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }

    private ShareBeanV2 loadShareDetail()
    {
        HashMap hashMap = new HashMap();
        // The id is sent both in the parameter map and in the request path.
        hashMap.put("id", activity.shareId.toString());
        ShareBeanV2 sharebeanv2;
        try
        {
            BaseBean baseBean = HttpUtils.getInstance().getDataByGet("https://api.example/xzbShare/V3/" + String.valueOf(activity.shareId), hashMap, ShareBeanV2.class);
            // An unsuccessful response and an exception both give null, and the exception message
            // is only logged.
            if(baseBean != null && baseBean.success.booleanValue())
                sharebeanv2 = (ShareBeanV2)baseBean.data;
            else
                sharebeanv2 = null;
        }catch(Exception exception)
        {
            DebugLog.error(exception.getMessage());
            sharebeanv2 = null;
        }
        return sharebeanv2;
    }

    ShareDetailLoadTask(BrowserShareActivityV2 browserShareactivityv2, byte byte0)
    {
        this(browserShareactivityv2);
    }
}
