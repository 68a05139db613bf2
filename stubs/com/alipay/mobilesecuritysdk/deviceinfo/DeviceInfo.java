/* Stand-in for the Alipay security SDK (not served): device readings for DeviceInfoCollector. Build values
 * are read; phone, network and hardware identifiers are not (null), as no such device is here. */
package com.alipay.mobilesecuritysdk.deviceinfo;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

final class DeviceInfo {
    private DeviceInfo() {
    }

    static void init() {
    }

    static String getImei(Context context) {
        return null;
    }

    static String getImsi(Context context) {
        return null;
    }

    static String getMacAddress(Context context) {
        return null;
    }

    static String getWifiAddress(Context context) {
        return null;
    }

    static String getBluetoothAddress() {
        return null;
    }

    static String getAndroidId() {
        return null;
    }

    static String getBrand() {
        return Build.BRAND;
    }

    static String getModel() {
        return Build.MODEL;
    }

    static String getProduct() {
        return Build.PRODUCT;
    }

    @SuppressWarnings("deprecation")
    static String getSerial() {
        return Build.SERIAL;
    }

    @SuppressWarnings("deprecation")
    static String getCpuAbi() {
        return Build.CPU_ABI;
    }

    /** CPU frequency in kHz: unknown here. */
    static long getCpuFreq() {
        return 0L;
    }

    /** Seconds since boot. */
    static long getUptime() {
        return SystemClock.elapsedRealtime() / 1000;
    }

    static String getKernel() {
        return DeviceInfoCollector.getLinuxKernelVersion();
    }

    static String getUserAgent(Context context) {
        return DeviceInfoCollector.getUserAgent(context);
    }
}
