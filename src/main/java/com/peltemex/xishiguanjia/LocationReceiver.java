/*
 * Callback for LocationRequester that turns a fix into a new LocationBean on the application. It
 * then posts CityChangeEvent on RxBus when the located city differs from the one getCity2 reports.
 * A fix with an empty address is ignored, and the previous location stays in place.
 */
package com.peltemex.xishiguanjia;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.bean.LocationBean;
import com.peltemex.xishiguanjia.event.CityChangeEvent;
import com.peltemex.xishiguanjia.location.LocationCallback;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 定位侦听器
 */
final class LocationReceiver implements LocationCallback
{
    private LocationTask task;

    LocationReceiver(LocationTask task)
    {
        this.task = task;
    }

    @Override
    public final void onLocation(double latitude, double longitude, String address, String province, String city, String district, String street, String streetNumber)
    {
        if (!TextUtils.isEmpty(address))
        {
            task.application.location = new LocationBean();
            task.application.location.address = address;
            task.application.location.province = province;
            // Strips one trailing 市 so the name matches the stored city names, e.g. 北京市 becomes
            // 北京.
            if (!TextUtils.isEmpty(city) && city.endsWith("市")) //删除市
            {
                city = city.substring(0, city.length() - 1);
            }
            task.application.location.city = city;
            task.application.location.district = district;
            task.application.location.street = street;
            task.application.location.streetNumber = streetNumber;
            task.application.location.latitude = latitude;
            task.application.location.longitude = longitude;
            DebugLog.debug("address:" + address);
            DebugLog.debug("province:" + province);
            DebugLog.debug("city:" + city);
            DebugLog.debug(task.application.getCity2() + ": out city:" + city);
            //城市变化时发送更新通知
            if (!StringUtils.equalsIgnoreCase(task.application.getCity2(), city))
            {
                DebugLog.debug(task.application.getCity2() + ":city:" + city);
                RxBus.getDefault().post(new CityChangeEvent(city));
            }
        }
    }

}
