/*
 * An event bus keyed by event class. register finds the target's subscriber methods (cached per
 * class name), wraps each in a Subscription and records it in two maps: one from target to event
 * types, one from event type to subscriptions. unregister uses the first map to clean the second.
 * post expands the event's class into all its superclasses and interfaces (also cached) and hands
 * a PendingPost for every matching subscription to a poster chosen by ThreadMode.
 */
package com.peltemex.xishiguanjia.rx.bus;

import android.os.Looper;
import android.util.Log;

import com.peltemex.xishiguanjia.rx.bus.finder.SubscriberFinder;
import com.peltemex.xishiguanjia.rx.bus.poster.BackgroundPoster;
import com.peltemex.xishiguanjia.rx.bus.poster.Poster;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {

    public static final String TAG = RxBus.class.getSimpleName();

    private SubscriberFinder methodFinder;

    /**
     * Maps each target to the event types it subscribed to, so unregister knows which sets to
     * scan. The map is keyed by the target's equals and hashCode, so two equal targets share one
     * entry.
     */
    private Map<Object, Set<Class<?>>> subscriptionsByTarget;
    /**
     * Maps each event type to its subscriptions. The HashSet values are modified only while this
     * bus's monitor is held.
     */
    private Map<Class<?>, Set<Subscription>> subscriptionsByEvent;
    /**
     * Maps each event type to a stored event. register delivers a matching entry to each new
     * subscription.
     */
    private Map<Class<?>, Object> stickyEvents;

    private boolean stickyEnabled;

    /**
     * dispatch picks among the three posters by ThreadMode and the current looper. syncPoster
     * serves both Sender mode and Main mode when the caller is already on the main thread.
     */
    private Poster mainPoster;
    private Poster syncPoster;
    private Poster backgroundPoster;

    private ThrottleTracker throttle;

    /**
     * The field is volatile so that a change made on one thread is visible to posting threads.
     * Each PendingPost takes the value read at the moment it is built.
     */
    private volatile boolean logEnabled;

    public RxBus() {

        subscriptionsByTarget = new ConcurrentHashMap<>();
        subscriptionsByEvent = new ConcurrentHashMap<>();
        stickyEvents = new ConcurrentHashMap<>();

        methodFinder = new SubscriberFinder();

        stickyEnabled = false;

        mainPoster = BackgroundPoster.createMainThread(this);
        syncPoster = BackgroundPoster.createImmediate(this);
        backgroundPoster = BackgroundPoster.createBackground(this);

        throttle = new ThrottleTracker(TAG);
    }

    /**
     * Returns the global event bus.
     */
    public static RxBus getDefault() {
        return RxBusHolder.instance;
    }

    /**
     * Two threads that miss the cache at once may both scan the class, and the later put replaces
     * the earlier set.
     */
    private Set<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass) {
        final String key = subscriberClass.getName();

        Set<SubscriberMethod> subscriberMethods;
        synchronized (SubscriberCache.methodCache) {
            subscriberMethods = SubscriberCache.methodCache.get(key);
        }

        if (subscriberMethods == null) {
            subscriberMethods = methodFinder.findSubscriptions(subscriberClass);
            synchronized (SubscriberCache.methodCache) {
                SubscriberCache.methodCache.put(key, subscriberMethods);
            }
        }

        return subscriberMethods;
    }

    /**
     * The per-type set is created lazily and mutated. Without the lock, two registrations could
     * each create a set, and one would be lost when both are put. Subscription keeps identity
     * equality, so registering a target twice adds a second Subscription per method, and events
     * are then delivered twice.
     */
    private synchronized void addSubscription(Subscription subscription) {
        final Class<?> eventType = subscription.eventType;

        Set<Subscription> subscriptions = subscriptionsByEvent.get(eventType);
        if (subscriptions == null) {
            subscriptions = new HashSet<Subscription>();

            subscriptionsByEvent.put(eventType, subscriptions);
        }

        subscriptions.add(subscription);
    }

    /**
     * Registers the target's subscriber methods; a stored sticky event of a
     * matching type is delivered right away.
     */
    public final <T> void register(final T target) {
        final boolean logEnabled = this.logEnabled;

        final Class<? extends Object> targetClass = target.getClass();

        Set<Class<?>> eventTypes;
        // Get-then-put runs under the map's lock, so concurrent registers of the same target share
        // one event-type set.
        synchronized (subscriptionsByTarget) {
            eventTypes = subscriptionsByTarget.get(target);
            if (eventTypes == null) {
                eventTypes = new HashSet<Class<?>>();
                subscriptionsByTarget.put(target, eventTypes);
            }
        }

        Set<SubscriberMethod> subscriberMethods = findSubscriberMethods(targetClass);
        for (SubscriberMethod method : subscriberMethods) {
            Subscription subscription = new Subscription(method, target);

            eventTypes.add(subscription.eventType);
            addSubscription(subscription);

            Class<?> eventType = subscription.eventType;
            // The stored event is checked right after each subscription is added. The new
            // subscriber receives it through the same thread-mode dispatch as a normal post.
            Object stickyEvent = stickyEvents.get(eventType);
            if (stickyEvent != null) {
                dispatch(new PendingPost(this, stickyEvent, subscription, this.logEnabled));
            }
        }

        final boolean ready = this.logEnabled;
    }

    /**
     * Whether register was called for this target and unregister has not been since.
     */
    public final boolean isRegistered(Object target) {
        // This is also true for a target with no subscriber methods, because register stores an
        // empty set for it.
        return subscriptionsByTarget.containsKey(target);
    }

    public final <T> void unregister(final T target) {
        final boolean logEnabled = this.logEnabled;

        // Removing the target first makes isRegistered false at once. A target with no event types
        // only logs and returns.
        Set<Class<?>> eventTypes = subscriptionsByTarget.remove(target);
        if(eventTypes == null || eventTypes.isEmpty()) {
            Log.v(TAG, "unregister() no subscriber for target:" + target);
            return;
        }

        for (Class<?> eventType : eventTypes) {
            final Set<Subscription> subscriptions = subscriptionsByEvent.get(eventType);
            if(subscriptions == null || subscriptions.isEmpty()) continue;

            synchronized (this) {
                Iterator<Subscription> iterator = subscriptions.iterator();
                while (iterator.hasNext()) {
                    Subscription subscription = iterator.next();
                    // This is an identity comparison, so only subscriptions bound to this exact
                    // object are removed.
                    if (subscription.subscriber == target) {
                        iterator.remove();
                    }
                }
            }
        }

        final boolean ready = this.logEnabled;
    }

    public final <E> void post(final E event) {
        // event must be non-null, because its runtime class drives the whole lookup.
        final Class<?> eventClass = event.getClass();
        final boolean logEnabled = this.logEnabled;

        final String key = eventClass.getName();
        Set<Class<?>> eventTypes;
        synchronized (SubscriberCache.typeCache) {
            eventTypes = SubscriberCache.typeCache.get(key);
        }

        if(eventTypes == null){
            // For example, class B extends A implements I, where A has no interfaces, yields {B,
            // I, A, Object}.
            eventTypes = SuperTypes.getSuperTypes(eventClass);
            final boolean ready = this.logEnabled;

            synchronized (SubscriberCache.typeCache) {
                SubscriberCache.typeCache.put(key, eventTypes);
            }
        }

        // Subscribers of a supertype also receive subclass events. A target subscribed to both A
        // and B gets one B event twice, once per type.
        for(Class<?> eventType : eventTypes){
            postEvent(event, eventType);
        }

        final boolean ready = this.logEnabled;
    }

        /**
         * The bus monitor is held while each PendingPost is handed to a poster. Iterating over a
         * copy lets a synchronously run subscriber register or unregister without a
         * ConcurrentModificationException on the live set.
         */
        private synchronized <E> void postEvent(E event, Class<?> eventType) {

        final Set<Subscription> subscriptions = subscriptionsByEvent.get(eventType);

        if(subscriptions == null || subscriptions.isEmpty()){
            return;
        }

        for(Subscription subscription : new HashSet<Subscription>(subscriptions)){
            dispatch(new PendingPost(this, event, subscription, this.logEnabled));
        }
    }

    private void dispatch(PendingPost pendingPost) {
        final boolean logEnabled = this.logEnabled;

        // Sender always goes to syncPoster, and Thread always goes to backgroundPoster. A null
        // mode matches no branch, so the post is dropped.
        if (ThreadMode.Sender.equals(pendingPost.threadMode)) {
            syncPoster.post(pendingPost);
        }else if (ThreadMode.Main.equals(pendingPost.threadMode)) {
            // Comparing loopers tells whether the caller is on the main thread. A thread without a
            // Looper gets null here and takes mainPoster.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                syncPoster.post(pendingPost);
            } else {
                mainPoster.post(pendingPost);
            }
        }else if (ThreadMode.Thread.equals(pendingPost.threadMode)) {
            backgroundPoster.post(pendingPost);
        }
    }
}
