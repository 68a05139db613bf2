/*
 * Marks the location row as looking up with message 102, then asks LocationRequester for a
 * position, which CityLocateCallback turns into message 101 or 103.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.location.LocationRequester;

final class LocationLookupRunnable
    implements Runnable
{
    final CityChooseActivityV2 activity;

    LocationLookupRunnable(CityChooseActivityV2 citychooseactivityv2)
    {
        activity = citychooseactivityv2;
    }

    @Override
    public final void run()
    {
        activity.dbCallback.sendEmptyMessage(102);
        (new LocationRequester()).locate(new CityLocateCallback(this));
    }
}
