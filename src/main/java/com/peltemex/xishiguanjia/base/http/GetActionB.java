package com.peltemex.xishiguanjia.base.http;

import java.util.Map;

final class GetActionB implements rx.c.b_2 {
    private HttpRequestBase owner;
    private String url;
    private Map params;

    GetActionB(HttpRequestBase owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    public void a(Object o) {
        rx.i subscriber = (rx.i) o;
        subscriber.d();
        // The GET runs here with the caller's params, blocking the invoking thread.
        try {
            String resultString = HttpRequestBase.get2(url, params);

            subscriber.a(resultString);
            subscriber.a();

        } catch (Exception e) {
            // Exceptions are printed and passed to the subscriber instead of being thrown.
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
