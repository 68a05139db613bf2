package com.alipay.mobilesecuritysdk.deviceinfo;

import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    @After
    public void forgetTheId() {
        System.clearProperty("deviceid");
    }

    /** A stored id that is too short, or one with no check code loaded, does not match (and does not throw). */
    @Test
    public void aShortIdOrAMissingCheckCodeDoesNotMatch() {
        DeviceInfoCollector collector = new DeviceInfoCollector();
        collector.storeToProperty("0123456789");
        assertFalse(collector.checkDeviceIdMatches());
        collector.storeToProperty("0123456789abcdef0123456789abcdef0123");
        assertFalse(collector.checkDeviceIdMatches());
    }
}
