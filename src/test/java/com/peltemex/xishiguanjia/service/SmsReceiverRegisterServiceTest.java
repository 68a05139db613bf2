/*
 * Checks that SmsReceiverRegisterService registers one receiver for incoming SMS, however many
 * times it is started, and removes it when it is destroyed. Receivers are counted through
 * Robolectric's record of the application's registered receivers.
 */
package com.peltemex.xishiguanjia.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SmsReceiverRegisterServiceTest {

    /**
     * Counts only the application's receivers whose filter includes the SMS_RECEIVED action, so
     * other receivers do not change the result.
     */
    private static int smsReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction("android.provider.Telephony.SMS_RECEIVED")) {
                count++;
            }
        }
        return count;
    }

    /** However often the service is started, one receiver hears the SMS, and it goes with the service. */
    @Test
    public void oneReceiverListensWhileTheServiceRuns() {
        // create() is followed by two start commands with flags 0 and start ids 1 and 2, as a
        // service that is started twice would get them.
        ServiceController<SmsReceiverRegisterService> service = Robolectric.buildService(SmsReceiverRegisterService.class)
                .create().startCommand(0, 1);
        service.startCommand(0, 2);
        // Still one receiver, so the second start added none.
        assertEquals(1, smsReceivers());
        service.destroy();
        // After destroy no SMS receiver is left.
        assertEquals(0, smsReceivers());
    }
}
