/*
 * When the delete dialog is confirmed, starts a VideoDeleteTask for activity.videoId and stores it
 * in webHelper.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class WebDeleteConfirmListener
    implements OkCallback
{
    private BrowserWebActivity activity;

    WebDeleteConfirmListener(BrowserWebActivity browserWebActivity)
    {
        activity = browserWebActivity;
    }

    @Override
    public final void ok()
    {
        // A new task starts only when isNullOrCancelled accepts the stored webHelper.
        if(CommonUtils.isNullOrCancelled(activity.webHelper))
        {
            activity.webHelper = new VideoDeleteTask(activity, (byte)0);
            String as[] = new String[1];
            as[0] = String.valueOf(activity.videoId);
            activity.webHelper.execute(as);
        }
    }
}
