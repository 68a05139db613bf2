/*
 * Applies background results to CityChooseActivityV2 by message code: 100 installs the freshly
 * built city list and starts hot city loading, 101 to 103 update the location row, and 201 and 202
 * show search results or the hint. CityListBuildTask, LocationLookupRunnable with
 * CityLocateCallback, and CitySearchRunnable send these codes, and all of them work on lists held
 * by the activity. Case 100 must run before any other case that touches cityLoader or the location
 * row, since it creates the adapter they notify.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Message;
import android.view.View;

import com.peltemex.xishiguanjia.handler.WeakHandler;

import java.util.ArrayList;
import java.util.List;

final class CityChooseHandler extends WeakHandler
{
    private CityChooseActivityV2 activity;

    CityChooseHandler(CityChooseActivityV2 activity, CityChooseActivityV2 owner)
    {
        super(owner);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Object obj, Message message)
    {
        // The owner passed to WeakHandler comes back here as obj and is handed to the adapter
        // alongside the activity field.
        CityChooseActivityV2 citychooseactivityv2 = (CityChooseActivityV2)obj;
        switch(message.what)
        {
        case 100:
            activity.cityNames = new ArrayList();
            activity.cityLoader = new CityChooseAdapter(activity, citychooseactivityv2, activity.cityItems, activity.historyCities, activity.cityNames, activity.isMultiChoice);
            activity.pinnedCityList.setAdapter(activity.cityLoader);
            // citiesCache holds the three fixed labels first and then the sorted headers, as
            // arranged by CityListBuildTask.
            activity.letterIndexView.setLetterText(activity.citiesCache.toArray(new String[activity.citiesCache.size()]));
            activity.afterCityListBuilt();
            // Hot city loading starts only once the adapter and letter index are in place.
            activity.searchTask = new HotCityLoadTask(activity);
            activity.searchTask.execute(new Void[0]);
            break;

        case 101:
            String s = message.getData().getString("city");
            // Index 1 is the location row built by CityListBuildTask; state 0 shows the located
            // name, 102 is set when LocationLookupRunnable starts a lookup, and 103 when the
            // callback finds no usable city.
            activity.cityItems.get(1).state = 0;
            activity.cityItems.get(1).city.setName(s);
            activity.cityLoader.notifyDataSetChanged();
            break;

        case 102:
            activity.cityItems.get(1).state = 102;
            activity.cityLoader.notifyDataSetChanged();
            break;

        case 103:
            activity.cityItems.get(1).state = 103;
            activity.cityLoader.notifyDataSetChanged();
            break;

        case 201:
            // Replaces allCities, as several searches may have run for quickly typed text.
            List list1 = (List)message.getData().getSerializable("citys");
            activity.allCities.clear();
            if(list1 != null)
                activity.allCities.addAll(list1);
            activity.hintText.setVisibility(View.GONE);
            activity.searchResultList.setVisibility(View.VISIBLE);
            activity.cityAdapter.notifyDataSetChanged();
            break;

        // 202 arrives when a search finds nothing, so the hint replaces the result list.
        case 202:
            activity.hintText.setVisibility(View.VISIBLE);
            activity.searchResultList.setVisibility(View.GONE);
            break;

        default:
            break;
        }
    }
}
