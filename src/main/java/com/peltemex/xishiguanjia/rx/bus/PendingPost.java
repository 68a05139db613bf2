/*
 * Carries one event to one subscription. The bus builds it with the event, the subscription and
 * the log switch, and copies the subscription's thread mode into the public threadMode so a poster
 * can pick the thread. The poster then calls run on that thread, which invokes the subscriber's
 * method with the event by reflection.
 */
package com.peltemex.xishiguanjia.rx.bus;

import android.util.Log;

import com.peltemex.xishiguanjia.rx.bus.exception.BusException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One event on its way to one subscription; a poster runs it on the subscription's thread.
 */
final class PendingPost implements Runnable {

    private final Object event;
    private final Subscription subscription;
    private final boolean logEnabled;
    public final ThreadMode threadMode;

    PendingPost(RxBus bus, Object event, Subscription subscription, boolean logEnabled) {
        this.event = event;
        this.subscription = subscription;
        this.logEnabled = logEnabled;
        this.threadMode = subscription.threadMode;
    }

    @Override
    public final void run() {
        if (logEnabled) {
            Log.v(RxBus.TAG, "deliver " + event + " to " + subscription);
        }
        Method method = subscription.subscriberMethod.method;
        // The receiver is public, but its class may not be.
        method.setAccessible(true);
        try {
            method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the subscriber arrives wrapped in
            // InvocationTargetException, so its cause is rethrown in a BusException and the trace
            // points at the subscriber's own failure.
            throw new BusException("event method: " + subscription + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            // An access failure is wrapped the same way, keeping BusException as the only
            // exception run throws.
            throw new BusException("event method: " + subscription + " is not accessible", e);
        }
    }
}
