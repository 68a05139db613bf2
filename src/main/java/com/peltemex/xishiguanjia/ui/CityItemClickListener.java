/*
 * Passes the name of the tapped city to CityChooseActivityV2.onCityChosen, reading the item from
 * whichever adapter backs the clicked list.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.CityBean;

final class CityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    private CityChooseActivityV2 activity;

    CityItemClickListener(CityChooseActivityV2 citychooseactivityv2)
    {
        activity = citychooseactivityv2;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        CityBean cityBean = (CityBean)adapterView.getAdapter().getItem(i);
        // A null item is ignored, so nothing is chosen.
        if(cityBean != null)
        {
            String s = cityBean.getName();
            CityChooseActivityV2.onCityChosen(activity, s);
        }
    }
}
