package com.peltemex.xishiguanjia.base.http;

import java.util.Map;

final class PutAction implements rx.c.b_2 {
    private HttpRequestBase owner;
    private String url;
    private Map params;

    PutAction(HttpRequestBase owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    public void a(Object o) {
        rx.i subscriber = (rx.i) o;
        subscriber.d();
        // The PUT runs here, blocking the invoking thread.
        try {
            String resultString = HttpRequestBase.put2(url, params);
            subscriber.a(resultString);
            subscriber.a();


        } catch (Exception e) {
            // Exceptions are printed and passed to the subscriber instead of being thrown.
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
