package com.peltemex.xishiguanjia.rx.bus;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared by every RxBus instance and keyed by class name. Entries are never removed.
 */
final class SubscriberCache {

    /** subscriber class name -> subscriber methods */
    static final Map<String, Set<SubscriberMethod>> methodCache = new ConcurrentHashMap<>();
    /** event class name -> its classes and interfaces */
    static final Map<String, Set<Class<?>>> typeCache = new ConcurrentHashMap<>();
}
