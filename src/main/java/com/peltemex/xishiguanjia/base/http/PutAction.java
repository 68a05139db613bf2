/*
 * When subscribed, sends a PUT through put2 and emits the response text once before completing;
 * any exception is printed and handed to onError.
 */
package com.peltemex.xishiguanjia.base.http;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class PutAction implements Observable.OnSubscribe {
    private HttpRequestBase owner;
    private String url;
    private Map params;

    PutAction(HttpRequestBase owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        subscriber.onStart();
        try {
            String resultString = HttpRequestBase.put2(url, params);
            subscriber.onNext(resultString);
            subscriber.onCompleted();


        } catch (Exception e) {
            // The stack trace is printed before the error reaches the subscriber.
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
