/*
 * When run, adds the chosen city name to the history city table, opening the database through the
 * application instance; only the name is kept from the constructor.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class HistoryCitySaveTask
    implements Runnable
{
    private String cityName;

    HistoryCitySaveTask(CityChooseActivityV2 citychooseactivityv2, String s)
    {
        cityName = s;
    }

    @Override
    public final void run()
    {
        CommonUtils.openDatabase(BaseApplication.getInstance()).getHistoryCityEntityDao().addCity(cityName);
    }
}
