package com.peltemex.xishiguanjia.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.location.LocationCallback;

/**
 * Turns a location result into a handler message: 101 with the trimmed city name, otherwise 103.
 */
final class CityLocateCallback
    implements LocationCallback
{
    private LocationLookupRunnable lookupTask;

    CityLocateCallback(LocationLookupRunnable locationlookuprunnable)
    {
        lookupTask = locationlookuprunnable;
    }

    @Override
    public final void onLocation(double d, double d1, String s, String s1, String s2, String s3, String s4, String s5)
    {
        // An empty first string, an empty city, or a city without the suffix character all report
        // failure with 103.
        if(!TextUtils.isEmpty(s))
            if(!TextUtils.isEmpty(s2) && s2.endsWith("\u5e02"))
            {
                // strip the trailing city suffix character
                s2 = s2.substring(0, s2.length() - 1);
                Message message = lookupTask.activity.dbCallback.obtainMessage();
                message.what = 101;
                Bundle bundle = new Bundle();
                bundle.putString("city", s2);
                message.setData(bundle);
                // Delivered 100 ms later, carrying the name without its last character, for
                // example a three-character name becomes two.
                lookupTask.activity.dbCallback.sendMessageDelayed(message, 100L);
                return;
            } else
            {
                lookupTask.activity.dbCallback.sendEmptyMessage(103);
                return;
            }
        else
        {
            lookupTask.activity.dbCallback.sendEmptyMessage(103);
            return;
        }
    }
}
