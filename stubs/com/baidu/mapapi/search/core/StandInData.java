/* Stand-in for the Baidu map, search and location SDKs (not served): the data they answer from, read
 * from Java system properties (nothing is fetched):
 *   baidu.location = "lat,lng,province,city,district,street,address[,streetNumber]"  the device's place
 *   baidu.pois     = "name,address,city,lat,lng;name,address,city,lat,lng;..."     the known POIs
 * A missing or malformed setting means no fix / no address / no POIs. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class StandInData {
    private StandInData() {
    }

    /** The fields of baidu.location, streetNumber included (null if absent), or null without a valid setting. */
    public static String[] location() {
        String value = System.getProperty("baidu.location");
        String[] f = value == null ? new String[0] : value.split(",", -1);
        if (f.length < 7 || f.length > 8 || !isNumber(f[0]) || !isNumber(f[1])) {
            return null;
        }
        String[] result = new String[8];
        for (int i = 0; i < f.length; i++) {
            result[i] = f[i].trim();
        }
        return result;
    }

    public static List<PoiInfo> pois() {
        List<PoiInfo> list = new ArrayList<PoiInfo>();
        String value = System.getProperty("baidu.pois");
        if (value == null) {
            return list;
        }
        for (String entry : value.split(";")) {
            String[] f = entry.split(",", -1);
            if (f.length == 5 && isNumber(f[3]) && isNumber(f[4])) {
                PoiInfo poi = new PoiInfo();
                poi.name = f[0].trim();
                poi.address = f[1].trim();
                poi.city = f[2].trim();
                poi.location = new LatLng(Double.parseDouble(f[3].trim()), Double.parseDouble(f[4].trim()));
                poi.uid = "poi" + list.size();
                list.add(poi);
            }
        }
        return list;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
