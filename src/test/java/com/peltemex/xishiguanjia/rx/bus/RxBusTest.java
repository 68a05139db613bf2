/*
 * Checks RxBus delivery rules on a fresh bus rather than the shared default. Events reach a
 * receiver through the annotated method's parameter type, including subtypes, and always on the
 * main looper's thread. A receiver gets nothing after it is unregistered. A receiver with a method
 * that is not public is refused with BusException.
 */
package com.peltemex.xishiguanjia.rx.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;
import com.peltemex.xishiguanjia.rx.bus.exception.BusException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    /**
     * The parameter type is CharSequence, so a String and a StringBuilder both reach this method
     * and an Integer does not. The threads list records where each delivery ran.
     */
    public static class Receiver {
        final List<Object> got = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @BusReceiver
        public void onEventMainThread(CharSequence event) {
            got.add(event);
            threads.add(Thread.currentThread());
        }
    }

    /**
     * The method has package access, so register must throw.
     */
    public static class BadReceiver {
        @BusReceiver
        void onEventMainThread(String event) {
        }
    }

    @Test
    public void deliversBySupertypeOnTheMainThreadUntilUnregistered() throws Exception {
        RxBus bus = new RxBus();
        Receiver receiver = new Receiver();
        bus.register(receiver);
        assertTrue(bus.isRegistered(receiver));

        bus.post("from main");
        bus.post(Integer.valueOf(1));
        // Only the String was delivered, and it arrived synchronously, because a post from the
        // main thread is handled before the next assertion.
        assertEquals(1, receiver.got.size());
        assertEquals("from main", receiver.got.get(0));

        // A post from another thread is not run at once; it is queued on the main looper.
        Thread worker = new Thread(() -> bus.post(new StringBuilder("from worker")));
        worker.start();
        worker.join();
        // Running the idle main looper delivers the worker's event. Until then the receiver still
        // holds one item.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, receiver.got.size());
        assertEquals("from worker", receiver.got.get(1).toString());
        // The second delivery ran on the main looper's thread, not on the worker.
        assertSame(Looper.getMainLooper().getThread(), receiver.threads.get(1));

        bus.unregister(receiver);
        assertFalse(bus.isRegistered(receiver));
        bus.post("after");
        // After unregister the post is dropped, so the count stays at 2.
        assertEquals(2, receiver.got.size());
    }

    @Test(expected = BusException.class)
    public void rejectsANonPublicReceiver() {
        new RxBus().register(new BadReceiver());
    }
}
