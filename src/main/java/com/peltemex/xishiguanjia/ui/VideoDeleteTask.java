/*
 * Deletes a video shown in BrowserWebActivity in the background, choosing the endpoint by
 * activity.isTeamVideo, with a loading dialog shown meanwhile. On success it shows a toast, posts
 * EventMessage(3) for a team video or AlbumEvent(5) otherwise on RxBus, and finishes the activity;
 * on failure it only shows a toast.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class VideoDeleteTask extends BaseAsyncTask
{
    private BrowserWebActivity activity;

    private VideoDeleteTask(BrowserWebActivity browserWebActivity)
    {
        activity = browserWebActivity;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        boolean flag = ((Boolean)result).booleanValue();
        super.onPostExecute(Boolean.valueOf(flag));
        CommonUtils.dismissLoading();
        if(flag)
        {
            FileCache.showShortToast(activity, R.string.operating_success);
            if(activity.isTeamVideo)
                RxBus.getDefault().post(new EventMessage(3));
            else
                RxBus.getDefault().post(new AlbumEvent(5));
            activity.finishActivity();
        } else
        {
            FileCache.showShortToast(activity, R.string.operating_failed);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.operation_deleting, false);
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return deleteVideos((String[])params);
    }

    private Boolean deleteVideos(String as[])
    {
        Boolean boolean1 = Boolean.valueOf(false);
        Map map = new HashMap();
        // The array must hold the id at index 0; WebDeleteConfirmListener passes exactly one
        // element.
        String s = as[0];
        map.put("ids", s);
        try
        {
            BaseBean baseBean;
            // A team video is deleted by the id in the path with no parameters; any other video
            // goes to the v2 endpoint with the id under key ids.
            if(activity.isTeamVideo)
                baseBean = HttpUtils.getInstance().deleteData("https://api.example/xzbTeamVideo/" + s, null, Object.class);
            else
                baseBean = HttpUtils.getInstance().deleteData("https://api.example/xzbVideo/v2", map, Object.class);
            // Any exception or unsuccessful response leaves the result false.
            if(baseBean != null && baseBean.success.booleanValue())
                boolean1 = Boolean.valueOf(true);
        }
        catch(Exception exception) { }
        return boolean1;
    }

    VideoDeleteTask(BrowserWebActivity browserWebActivity, byte byte0)
    {
        this(browserWebActivity);
    }
}
