package com.peltemex.xishiguanjia.base.presenter;

import com.peltemex.xishiguanjia.base.view.BaseView;
import com.peltemex.xishiguanjia.rx.subscriber.WeakSubscriber;

import java.lang.ref.WeakReference;

import rx.Subscriber;

/**
 * The view is held weakly, so it can be collected while a request is still running. Every view
 * call must check isViewAttached first.
 */
public abstract class BasePresenter<T extends BaseView> {
    private WeakReference<T> viewRef;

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

    public static WeakSubscriber wrapSubscriber(Subscriber subscriber) {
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
