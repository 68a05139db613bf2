/*
 * Builds the sectioned city list for CityChooseActivityV2 and then tells the handler with message
 * 100. It writes six fixed rows of types 0 to 5, alternating a section row and its content row,
 * then one header row of type 7 per new header and one city row of type 6 per city. It also fills
 * citiesCache with the headers, sorted, behind three fixed labels, for the letter index.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.CityBean;
import com.peltemex.xishiguanjia.model.CityListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class CityListBuildTask
    implements Runnable
{
    private CityChooseActivityV2 activity;

    CityListBuildTask(CityChooseActivityV2 citychooseactivityv2)
    {
        activity = citychooseactivityv2;
    }

    @Override
    public final void run()
    {
        List list = activity.loadAllCities();
        // cityItems is cleared and then replaced by a new list, so the adapter built in case 100
        // receives this fresh instance.
        activity.cityItems.clear();
        activity.citiesCache.clear();
        activity.cityItems = new ArrayList();
        CityListItem cityListItem = new CityListItem(0, "\u5B9A\u4F4DSection", "\u5B9A\u4F4D");
        activity.cityItems.add(cityListItem);
        // Type 1 must stay at index 1, because the location messages 101 to 103 update it through
        // cityItems.get(1).
        CityListItem cityListItem1 = new CityListItem(1, "\u5B9A\u4F4D", "#");
        activity.cityItems.add(cityListItem1);
        CityListItem cityListItem2 = new CityListItem(2, "\u6700\u8FD1Section", "\u6700\u8FD1");
        activity.cityItems.add(cityListItem2);
        CityListItem cityListItem3 = new CityListItem(3, "\u6700\u8FD1", "#");
        activity.cityItems.add(cityListItem3);
        CityListItem cityListItem4 = new CityListItem(4, "\u70ED\u95E8Section", "\u70ED\u95E8");
        activity.cityItems.add(cityListItem4);
        CityListItem cityListItem5 = new CityListItem(5, "\u70ED\u95E8", "#");
        activity.cityItems.add(cityListItem5);
        // A null or empty result leaves only the six fixed rows, and the index then holds just the
        // three labels.
        if(list != null && list.size() > 0)
        {
            Iterator iterator = list.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                CityBean cityBean = (CityBean)iterator.next();
                // A header row is added the first time a header is seen, so cities are grouped
                // only if loadAllCities returns them ordered by header. For example, headers A, A,
                // B give an A header, two cities, a B header and one city.
                if(!activity.citiesCache.contains(cityBean.getHeader()))
                {
                    activity.citiesCache.add(cityBean.getHeader());
                    CityListItem cityListItem7 = new CityListItem();
                    cityListItem7.header = cityBean.getHeader();
                    cityListItem7.type = 7;
                    activity.cityItems.add(cityListItem7);
                }
                CityListItem cityListItem6 = new CityListItem();
                cityListItem6.city = cityBean;
                cityListItem6.header = cityBean.getHeader();
                cityListItem6.type = 6;
                activity.cityItems.add(cityListItem6);
            } while(true);
        }
        // The headers are sorted before the labels go in at indexes 0 to 2, so the labels stay
        // first, matching the fixed rows at the top of the list.
        Collections.sort(activity.citiesCache, activity.cityComparator);
        activity.citiesCache.add(0, activity.getString(R.string.city_choose_v2_item_location));
        activity.citiesCache.add(1, activity.getString(R.string.city_choose_v2_item_history));
        activity.citiesCache.add(2, activity.getString(R.string.city_choose_v2_item_hot));
        // Message 100 makes the handler build the adapter from the lists filled here.
        activity.dbCallback.sendEmptyMessage(100);
    }
}
