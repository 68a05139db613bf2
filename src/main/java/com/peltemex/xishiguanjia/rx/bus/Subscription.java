/*
 * Binds one SubscriberMethod to one subscriber instance and copies its event type and ThreadMode
 * into fields for dispatch. With no equals or hashCode override, two Subscriptions are distinct
 * set members even for the same method and subscriber.
 */
package com.peltemex.xishiguanjia.rx.bus;

final class Subscription {

    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;

    private Class<?> subscriberClass; // 同subscriberMethod.subscriberClass
    public final Class<?> eventType; // 也是subscriberMethod.method的第一个参数

    public final ThreadMode threadMode;

    public Subscription(SubscriberMethod subscriberMethod, Object subscriber) {
        this.subscriberMethod = subscriberMethod;
        this.subscriber = subscriber;

        eventType = subscriberMethod.eventType;

        subscriberClass = subscriberMethod.subscriberClass;

        threadMode = subscriberMethod.threadMode;
    }

    @Override
    public final String toString() {
        // Produces, for example, "Foo.onEvent(Bar):Main", using simple class names.
        return subscriberClass.getSimpleName() + "." + subscriberMethod.method.getName() + "(" + eventType.getSimpleName() + ")" + ":" + subscriberMethod.threadMode.name();
    }
}
