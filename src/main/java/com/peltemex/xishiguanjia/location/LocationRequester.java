/*
 * Starts a one-shot location request on the application's shared Baidu LocationClient, but only
 * while the network is connected. It sets up network positioning with addresses in gcj02
 * coordinates, picks the mode from the LOC_MODE preference, and registers a LocationReceiver that
 * reports through the callback. The package-private locating flag and client field are shared with
 * that receiver, which uses the client to retry, stop and unregister.
 */
package com.peltemex.xishiguanjia.location;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.NetworkUtils;

/**
 * 定位请求器
 */
public final class LocationRequester {

    boolean locating = true; // 是否定位

    LocationClient client;

    public final void locate(LocationCallback callback) {
        // With no connection nothing is requested, and the callback is never called.
        if (NetworkUtils.isConnected()) {// 网络已经打开
            try {
                /**
                 * 获取定位客户端
                 */
                client = BaseApplication.getInstance().locationClient;

                /**
                 * 定位参数配置
                 */
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(false);// 不使用GPS
                option.setCoorType("gcj02");
                LocationMode mode = LocationMode.Battery_Saving;
                // 0 maps to Battery_Saving, 1 to Hight_Accuracy and 2 to Device_Sensors; any other
                // stored value keeps Battery_Saving.
                switch (CommonUtils.getIntPref(BaseApplication.getInstance(), "LOC_MODE", 0)) {
                    case 0:
                        mode = LocationMode.Battery_Saving;
                        break;
                    case 2:
                        mode = LocationMode.Device_Sensors;
                        break;
                    case 1:
                        mode = LocationMode.Hight_Accuracy;
                        break;
                    default:
                        break;
                }
                option.setLocationMode(mode);
                option.setIsNeedAddress(true);
                option.setProdName(BaseApplication.getInstance().getResources().getString(R.string.app_name));
                // 100 × 60 × 1000 = 6,000,000 ms; the receiver stops the client after its first
                // delivered result.
                option.setScanSpan(100 * 60 * 1000);// 100分钟定位一次
                client.setLocOption(option);/* 装配配置 */

                client.registerLocationListener(new LocationReceiver(this, callback));// 注册监听器

                client.requestLocation();// 发起定位请求
                client.start();// 开始
                // Logged as soon as start returns, before any result has arrived.
                DebugLog.debug("定位成功");
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.debug("定位" + e.getMessage());
            }
        }
    }
}
