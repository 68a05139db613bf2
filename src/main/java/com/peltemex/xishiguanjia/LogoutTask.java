/*
 * Runnable that logout2 runs on a new thread. It posts the server logout request through HttpUtils
 * with null as the second argument and keeps no result.
 */
package com.peltemex.xishiguanjia;

import com.peltemex.xishiguanjia.http.HttpUtils;

final class LogoutTask implements Runnable
{
    LogoutTask(BaseApplication application){
    }

    @Override
    public final void run()
    {
        HttpUtils.getInstance().post("https://app.homeservice.example/appLogOut", null);
    }
}
