package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ShareBeanV2;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DebugLog;

import java.util.HashMap;

/**
 * Fetches the share detail and hands it to the activity, which also receives null on failure.
 */
final class ShareDetailLoadTask extends BaseAsyncTask
{
    private BrowserShareActivityV2 activity;

    private ShareDetailLoadTask(BrowserShareActivityV2 browserShareactivityv2)
    {
        activity = browserShareactivityv2;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return loadShareDetail();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        ShareBeanV2 sharebeanv2 = (ShareBeanV2)obj;
        super.onPostExecute(sharebeanv2);
        // Called with null when the request failed, was unsuccessful or threw.
        activity.showShareDetail(sharebeanv2);
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }

    private ShareBeanV2 loadShareDetail()
    {
        HashMap hashmap = new HashMap();
        // The id goes both in the query map and in the path.
        hashmap.put("id", activity.shareId.toString());
        ShareBeanV2 sharebeanv2;
        try
        {
            BaseBean basebean = HttpUtils.getInstance().getDataByGet("https://api.example/xzbShare/V3/" + String.valueOf(activity.shareId), hashmap, ShareBeanV2.class);
            if(basebean != null && basebean.success.booleanValue())
                sharebeanv2 = (ShareBeanV2)basebean.data;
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
