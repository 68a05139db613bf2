package com.peltemex.xishiguanjia.base.http;

import java.util.Map;

final class GetAction implements rx.c.b_2 {

    private HttpRequestBase owner;
    private String url;
    private Map params;

    GetAction(HttpRequestBase owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }


    @Override
    public void a(Object o) {
        rx.i subscriber = (rx.i) o;
        subscriber.d();
        // getForBean always passes null params here. The GET runs inside this call on the invoking
        // thread.
        try {
            String resultString = HttpRequestBase.get2(url, params);

            subscriber.a(resultString);
            subscriber.a();

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are printed and passed to the subscriber instead of being thrown.
            subscriber.a(e);
        }
    }
}
