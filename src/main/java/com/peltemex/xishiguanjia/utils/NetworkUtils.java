/*
 * Reports connectivity through the ConnectivityManager of the application instance.
 * getNetworkStatus checks the active network and, if it is connected, requests a public web page
 * to tell a working link from one without internet. isConnected only asks whether any network is
 * in the CONNECTED state. getNetworkType sorts the active network into wifi or a 2G, 3G, 4G or
 * other mobile class. The status and type codes are plain static ints.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.peltemex.xishiguanjia.BaseApplication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetworkUtils {

	// Network status
	public static int statusConnected = 1;
	private static int statusNoInternet = 2;
	private static int statusDisconnected = 3;
	private static int statusUnknown = 4;
	private static int timeoutMillis = 3 * 1000; // 3s

	/**
	 * A missing service, no active network or any exception during the checks all map to
	 * statusUnknown.
	 */
	public static int getNetworkStatus() {
		try {
			ConnectivityManager connectivityManager =
					(ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return statusUnknown;
			}

			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo == null) {
				return statusUnknown;
			}

			if (networkInfo.isAvailable() && networkInfo.isConnected()) {
				// checkInternetReachable makes a blocking HTTP request. On the main thread Android
				// normally throws NetworkOnMainThreadException, which the catch below turns into
				// statusUnknown.
				if (!checkInternetReachable()) {
					return statusNoInternet;
				}
			} else {
				return statusDisconnected;
			}
		} catch (Exception e) {
			return statusUnknown;
		}

		return statusConnected;
	}

	public static boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}

		// getAllNetworkInfo lists every network, not only the active one, so a connected network
		// that is not the default also counts.
		NetworkInfo[] anInfo = cm.getAllNetworkInfo();
		if (anInfo != null) {
			for (int i = 0; i < anInfo.length; i++) {
				if (anInfo[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean checkInternetReachable() {
		HttpURLConnection urlc = null;
		try {
			urlc = (HttpURLConnection)new URL("http://www.baidu.com")
					.openConnection();
			// Only the connect timeout is set; getResponseCode relies on the connection's default
			// read timeout.
			urlc.setConnectTimeout(timeoutMillis);
			urlc.connect();

			int response_ok = 200;
			int response_partial = 206;
			int response_not_found = 404;

			int responseCode = urlc.getResponseCode();
			// A 200, 206 or 404 reply counts as reachable, because each one means an HTTP reply
			// came back. Any other code counts as no internet.
			return (responseCode == response_ok
					|| responseCode == response_partial || responseCode == response_not_found);
		} catch (IOException e) {
			DebugLog.error(e.getMessage());
		} finally {
			if (urlc != null) {
				urlc.disconnect();
			}
		}

		// An IOException is logged and ends here as false.
		return false;
	}

	// network types
	public static int typeNone = 0;
	public static int typeWifi = 1;
	public static int typeMobile = 2;

	private static int type2G = 3;
	private static int type3G = 4;
	public static int type4G = 5;
	public static int typeOther = 6;

	// get network type
	public static int getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();

		if (networkInfo == null) {
			// Returns 0, the same value as typeNone.
			return 0;
		}

		if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return typeWifi;
		}

		// A mobile subtype missing from the cases below keeps typeOther. For example, LTE gives
		// type4G (5) and HSPA gives type3G (4).
		int strNetworkType = typeOther;
		switch (networkInfo.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				strNetworkType = type2G;
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				strNetworkType = type3G;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				strNetworkType = type4G;
				break;
			default:
				break;
		}

		return strNetworkType;
	}
}
