/*
 * Runs one city search on the current text of searchInput and reports to the handler: message 201
 * carries the results under key citys, and 202 signals no match.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

final class CitySearchRunnable
    implements Runnable
{
    private CityChooseActivityV2 activity;

    CitySearchRunnable(CityChooseActivityV2 citychooseactivityv2)
    {
        activity = citychooseactivityv2;
    }

    @Override
    public final void run()
    {
        String s = activity.searchInput.getText().toString();
        ArrayList arrayList = CityChooseActivityV2.search(activity, s);
        // A null or empty result is sent as 202, so the hint shows in place of the list.
        if(arrayList != null && arrayList.size() > 0)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("citys", arrayList);
            Message message = activity.dbCallback.obtainMessage(201);
            message.setData(bundle);
            activity.dbCallback.sendMessage(message);
            return;
        } else
        {
            activity.dbCallback.sendEmptyMessage(202);
            return;
        }
    }
}
