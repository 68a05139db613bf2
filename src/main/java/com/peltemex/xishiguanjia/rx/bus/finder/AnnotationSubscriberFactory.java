/*
 * Turns one reflected method into a SubscriberMethod when it carries @BusReceiver. Unannotated
 * methods yield null. Annotated methods are checked by SubscriberFinder.checkSubscriberMethod,
 * which throws on bad signatures and returns false for bridge methods.
 */
package com.peltemex.xishiguanjia.rx.bus.finder;

import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;
import com.peltemex.xishiguanjia.rx.bus.SubscriberMethod;

import java.lang.reflect.Method;

final class AnnotationSubscriberFactory implements SubscriberFactory {
    /**
     * The class being scanned, stored with every SubscriberMethod. This holds even for methods
     * declared in its superclasses.
     */
    private Class subscriberClass;

    AnnotationSubscriberFactory(Class subscriberClass) {
        this.subscriberClass = subscriberClass;
    }

    @Override
    public final SubscriberMethod createSubscription(Method method) {
        BusReceiver busReceiver = method.getAnnotation(BusReceiver.class);
        if (busReceiver == null) return null;
        if (!SubscriberFinder.checkSubscriberMethod(method))
            return null;
        SubscriberMethod subscription = new SubscriberMethod(method, subscriberClass, busReceiver.mode());
        return subscription;
    }
}
