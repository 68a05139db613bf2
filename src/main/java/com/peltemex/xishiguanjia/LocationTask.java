/*
 * Runnable started by BaseApplication.requestLocation. It asks a new LocationRequester for a fix,
 * handing it a LocationReceiver that writes into this task's application.
 */
package com.peltemex.xishiguanjia;

import com.peltemex.xishiguanjia.location.LocationRequester;

final class LocationTask implements Runnable
{
    final BaseApplication application;

    LocationTask(BaseApplication application)
    {
        this.application = application;
    }

    @Override
    public final void run()
    {
        new LocationRequester().locate(new LocationReceiver(this));
    }

}
