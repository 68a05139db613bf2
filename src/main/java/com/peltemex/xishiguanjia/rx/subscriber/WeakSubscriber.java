/*
 * Wraps an RxJava Subscriber behind a WeakReference, so the wrapper does not keep it reachable.
 * Each callback forwards to the delegate only while it has not been garbage-collected; otherwise
 * the call is dropped without notice. The caller must keep a strong reference to the real
 * subscriber elsewhere, or it may stop receiving events at any time.
 */
package com.peltemex.xishiguanjia.rx.subscriber;

import java.lang.ref.WeakReference;

import rx.Subscriber;

public final class WeakSubscriber<T> extends Subscriber<T> {

    private final WeakReference<Subscriber<T>> delegate;

    public WeakSubscriber(Subscriber<T> subscriber) {
        delegate = new WeakReference<Subscriber<T>>(subscriber);
    }

    @Override
    public final void onCompleted() {
        final Subscriber<T> subscriber = delegate.get();
        if (subscriber != null) {
            subscriber.onCompleted();
        }
    }

    @Override
    public final void onError(Throwable e) {
        final Subscriber<T> subscriber = delegate.get();
        if (subscriber != null) {
            subscriber.onError(e);
        }
    }

    @Override
    public final void onNext(T t) {
        final Subscriber<T> subscriber = delegate.get();
        if (subscriber != null) {
            subscriber.onNext(t);
        }
    }
}
