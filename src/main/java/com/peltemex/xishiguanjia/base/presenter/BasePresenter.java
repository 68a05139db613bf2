package com.peltemex.xishiguanjia.base.presenter;

import com.peltemex.xishiguanjia.base.view.BaseView;
import com.peltemex.xishiguanjia.rx.subscriber.WeakSubscriber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The view is held weakly, so it can be collected while a request is still running. Every view
 * call must check isViewAttached first.
 */
public abstract class BasePresenter<T extends BaseView> {
    private WeakReference<T> viewRef;
    private final List<Subscriber> subscribers = new ArrayList<>();

    public BasePresenter(T view) {
        if (view == null) {
            throw new NullPointerException("view is null, check it");
        }
        viewRef = new WeakReference<>(view);
        // This runs before subclass field initializers. A field set here must not have an
        // initializer of its own, or that initializer would overwrite it.
        initRequester();
    }

    /**
     * If the view is attached, return the view,else null
     */
    public final T getView() {
        return viewRef.get();
    }

    /** WeakSubscriber holds its subscriber weakly: the presenter keeps it, so no answer is lost to a collection. */
    public final WeakSubscriber wrapSubscriber(Subscriber subscriber) {
        subscribers.add(subscriber);
        return new WeakSubscriber(subscriber);
    }

    /**
     * there is no view
     */
    public final boolean isViewDetached() {
        return getView() == null;
    }

    /**
     * the view is exists
     */
    public final boolean isViewAttached() {
        return !isViewDetached();
    }

    /**
     * Called from the constructor to create the request client.
     */
    public abstract void initRequester();
}
