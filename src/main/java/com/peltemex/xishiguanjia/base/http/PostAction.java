package com.peltemex.xishiguanjia.base.http;

import java.util.Map;

final class PostAction implements rx.c.b_2 {

    private HttpRequestBase owner;
    private String url;
    private Map params;

    PostAction(HttpRequestBase owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    public void a(Object o) {
        // The POST runs inside this call and blocks whichever thread invokes it.
        rx.i subscriber = (rx.i) o;
        subscriber.d();
        try {
            String resultString = HttpRequestBase.post2(url, params);

            subscriber.a(resultString);
            subscriber.a();


        } catch (Exception e) {
            // Any exception from post2 is printed and passed to the subscriber, not thrown.
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
