/*
 * Computes every class and interface an event class inherits. It walks the superclass chain up to
 * Object and recursively expands each class's interfaces into one set, which RxBus caches per
 * event class.
 */
package com.peltemex.xishiguanjia.rx.bus;

import java.util.HashSet;
import java.util.Set;

final class SuperTypes {

    /**
     * The recursion descends into super-interfaces. The set absorbs duplicates, but an interface
     * reached through several classes is walked again each time.
     */
    private static void collectInterfaces(Set<Class<?>> types, Class<?>[] interfaces) {
        for(Class<?> intf : interfaces){
            types.add(intf);
            collectInterfaces(types, intf.getInterfaces());
        }
    }

    /**
     * @return the set of classes and interfaces the event inherits
     */
    public static Set<Class<?>> getSuperTypes(Class<?> eventClass) {
        Class<?> clazz = eventClass;
        Set<Class<?>> types = new HashSet<>();
        while(clazz != null){
            types.add(clazz); // add classes
            collectInterfaces(types, clazz.getInterfaces()); // add interfaces
            clazz = clazz.getSuperclass();
        }

        return types;
    }
}
