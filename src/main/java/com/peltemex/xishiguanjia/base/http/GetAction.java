/*
 * When subscribed, sends a GET through get2, emits the response text once and completes; an
 * exception is printed and passed to onError. getForBean hands it null params.
 */
package com.peltemex.xishiguanjia.base.http;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class GetAction implements Observable.OnSubscribe {

    private HttpRequestBase owner;
    private String url;
    private Map params;

    GetAction(HttpRequestBase owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }


    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        subscriber.onStart();
        try {
            // Blocking call; getForBean subscribes on the io scheduler, so it stays off the
            // caller's thread.
            String resultString = HttpRequestBase.get2(url, params);

            subscriber.onNext(resultString);
            subscriber.onCompleted();

        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
