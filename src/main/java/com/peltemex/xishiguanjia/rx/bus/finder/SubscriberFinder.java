/*
 * Collects a class's bus receiver methods by walking up its class chain. At each level,
 * findSubscriptions gives every declared method to one AnnotationSubscriberFactory and keeps the
 * non-null results. checkSubscriberMethod holds the signature rules, which the factory uses.
 */
package com.peltemex.xishiguanjia.rx.bus.finder;

import com.peltemex.xishiguanjia.rx.bus.SubscriberMethod;
import com.peltemex.xishiguanjia.rx.bus.exception.BusException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public class SubscriberFinder {

    public Set<SubscriberMethod> findSubscriptions(Class<?> clazz) {
        // The factory is built before the loop reassigns clazz, so every found method is tied to
        // the class first passed in, not its declaring superclass.
        SubscriberFactory subscriberFactory = new AnnotationSubscriberFactory(clazz);
        Set<SubscriberMethod> subscriberMethods = new HashSet<>();
        // The walk ends at Object, at a null superclass, or at the first platform class. Nothing
        // above that point is scanned.
        while (clazz != null && !Object.class.equals(clazz)) {
            String name = clazz.getName();
            boolean skipSuperClasses = name.startsWith("java.")
                    || name.startsWith("javax.")
                    || name.startsWith("android.")
                    || name.startsWith("com.android.");
            if (skipSuperClasses) break;
            // getDeclaredMethods includes non-public methods. A private method marked @BusReceiver
            // therefore reaches checkSubscriberMethod and throws, rather than being skipped.
            Method[] declaredMethods = clazz.getDeclaredMethods();
            for (Method method : declaredMethods) {
                SubscriberMethod subscriberMethod = subscriberFactory.createSubscription(method);
                if (subscriberMethod != null) subscriberMethods.add(subscriberMethod);
            }

            clazz = clazz.getSuperclass();
        }
        return subscriberMethods;
    }

    /**
     * Public, non-static and exactly one parameter are hard rules: breaking any of them throws
     * BusException. A valid method that has the volatile modifier bit set returns false and is
     * ignored. On methods, that bit marks bridge methods.
     */
    public static boolean checkSubscriberMethod(Method method) {
        if (!Modifier.isPublic(method.getModifiers())) {
            throw new BusException("event method: " + describeMethod(method) + " must be public!");
        }
        if (Modifier.isStatic(method.getModifiers())) {
            throw new BusException("event method: " + describeMethod(method) + " must not be static!");
        }

        if (method.getParameterTypes().length != 1) {
            throw new BusException("event method: " + describeMethod(method) + " must have exact one parameter!");
        }

        return !Modifier.isVolatile(method.getModifiers());
    }

    private static String describeMethod(Method method) {
        // Produces a label such as "CalendarActivity.onEventMainThread()" for error messages;
        // parameters are left out.
        return method.getDeclaringClass().getSimpleName() + "." + method.getName() + "()";
    }

}
