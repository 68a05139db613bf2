/*
 * Turns a location result into a handler message for CityChooseActivityV2: a usable city name is
 * posted as message 101, with the name under key city, and anything else as message 103.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.location.LocationCallback;

final class CityLocateCallback
    implements LocationCallback
{
    private LocationLookupRunnable lookupTask;

    CityLocateCallback(LocationLookupRunnable locationLookupRunnable)
    {
        lookupTask = locationLookupRunnable;
    }

    @Override
    public final void onLocation(double latitude, double longitude, String addrStr, String province, String city, String district, String street, String streetNumber)
    {
        // Both a non-empty address and a city ending in the suffix character are needed; otherwise
        // the row is marked failed with 103. For example, a five-character city name is posted
        // with four characters.
        if(!TextUtils.isEmpty(addrStr))
            if(!TextUtils.isEmpty(city) && city.endsWith("\u5e02"))
            {
                // strip the trailing city suffix character
                city = city.substring(0, city.length() - 1);
                Message message = lookupTask.activity.dbCallback.obtainMessage();
                message.what = 101;
                Bundle bundle = new Bundle();
                bundle.putString("city", city);
                message.setData(bundle);
                // Case 101 in the handler stores the name in row 1 and sets its state to 0.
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
