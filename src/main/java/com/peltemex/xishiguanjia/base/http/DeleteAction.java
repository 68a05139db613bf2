/*
 * When subscribed, sends a DELETE through owner.delete, emits the response text once and then
 * completes. Any exception is printed and passed to onError.
 */
package com.peltemex.xishiguanjia.base.http;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class DeleteAction implements Observable.OnSubscribe {
    private HttpRequestBase owner;
    private String url;
    private Map params;

    DeleteAction(HttpRequestBase owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    public void call(Object o) {
        // OnSubscribe is raw here, so the subscriber arrives as Object and is cast.
        Subscriber subscriber = (Subscriber) o;
        subscriber.onStart();
        try {
            String resultString = owner.delete(url, params);
            subscriber.onNext(resultString);
            subscriber.onCompleted();


        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
