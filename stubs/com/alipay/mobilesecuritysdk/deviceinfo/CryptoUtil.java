/* Stand-in for the Alipay security SDK (not served): hides stored device ids with DeviceInfoCollector's
 * DES helper, under a key taken from this device's build fingerprint. */
package com.alipay.mobilesecuritysdk.deviceinfo;

import android.os.Build;

import javax.crypto.Cipher;

final class CryptoUtil {
    private CryptoUtil() {
    }

    static String getKey() {
        return (Integer.toHexString(String.valueOf(Build.FINGERPRINT).hashCode()) + "00000000").substring(0, 8);
    }

    static String encrypt(String key, String plain) {
        return DeviceInfoCollector.desCrypt(Cipher.ENCRYPT_MODE, plain, key);
    }

    static String decrypt(String key, String hex) {
        return DeviceInfoCollector.desCrypt(Cipher.DECRYPT_MODE, hex, key);
    }
}
