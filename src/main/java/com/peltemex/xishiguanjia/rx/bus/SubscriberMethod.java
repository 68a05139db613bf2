/*
 * Describes one subscriber method: its reflected Method, subscriber class, event type and
 * ThreadMode. Equality and hashing use only a "Class.method(EventType)" signature string.
 */
package com.peltemex.xishiguanjia.rx.bus;

import java.lang.reflect.Method;

public final class SubscriberMethod {

    public final Method method;
    public final Class<?> subscriberClass;
    public final Class<?> eventType; // 也是method的第一个参数
    public final ThreadMode threadMode;

    public final String methodString;

    public SubscriberMethod(Method method, Class<?> target, ThreadMode threadMode){
        this.method = method;
        this.subscriberClass = target;

        Method deliver = method;
        // The method must take at least one parameter; a no-argument method throws
        // ArrayIndexOutOfBoundsException here.
        this.eventType = deliver.getParameterTypes()[0];

        this.threadMode = threadMode;

        // For example, "com.x.Foo.onEvent(com.x.Bar)". ThreadMode is left out, so the same class,
        // method and event type compare equal whatever their modes.
        methodString = this.subscriberClass.getName() + "." + method.getName() + "(" + eventType.getName() + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final SubscriberMethod that = (SubscriberMethod) o;
        return methodString.equals(that.methodString);
    }

    @Override
    public final int hashCode() {
        return methodString.hashCode();
    }
}
