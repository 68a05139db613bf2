/*
 * When subscribed, sends a POST via post2, emits the response text once and completes; exceptions
 * are printed and routed to onError. postForBean runs it on the io scheduler.
 */
package com.peltemex.xishiguanjia.base.http;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class PostAction implements Observable.OnSubscribe {

    private HttpRequestBase owner;
    private String url;
    private Map params;

    PostAction(HttpRequestBase owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        subscriber.onStart();
        try {
            // Blocks until the response arrives.
            String resultString = HttpRequestBase.post2(url, params);

            subscriber.onNext(resultString);
            subscriber.onCompleted();


        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
