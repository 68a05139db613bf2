/* Stand-in for the Baidu Location SDK (not served): no device is asked. Each fix comes from the system
 * property baidu.location = "lat,lng,province,city,district,street,address[,streetNumber]" (see
 * com.baidu.mapapi.search.core.StandInData); without it every fix fails (loc type 62, no coordinates).
 * start() and requestLocation() deliver a fix to the registered listeners on the main thread; while
 * started, a scan span of 1000 ms or more repeats it until stop(). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StandInData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(scan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix now; ignored unless started. */
    public void requestLocation() {
        if (started) {
            handler.removeCallbacks(scan);
            handler.post(scan);
        }
    }

    private BDLocation locate() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String[] place = StandInData.location();
        if (place == null) {
            return new BDLocation(BDLocation.TYPE_CRITERIA_EXCEPTION, time);
        }
        BDLocation location = new BDLocation(BDLocation.TYPE_NETWORK_LOCATION, time);
        location.latitude = Double.parseDouble(place[0]);
        location.longitude = Double.parseDouble(place[1]);
        if (option.isNeedAddress) {
            location.province = place[2];
            location.city = place[3];
            location.district = place[4];
            location.street = place[5];
            location.addrStr = place[6];
            location.streetNumber = place[7];
        }
        return location;
    }
}
