/*
 * Turns a reflected method into a subscription, or null when none applies.
 */
package com.peltemex.xishiguanjia.rx.bus.finder;

import com.peltemex.xishiguanjia.rx.bus.SubscriberMethod;

import java.lang.reflect.Method;

interface SubscriberFactory {
    SubscriberMethod createSubscription(Method method);
}
