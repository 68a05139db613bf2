package com.peltemex.xishiguanjia.base.http;

import java.util.Map;

final class DeleteAction implements rx.c.b_2 {
    private HttpRequestBase owner;
    private String url;
    private Map params;

    DeleteAction(HttpRequestBase owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    public void a(Object o) {
        rx.i subscriber = (rx.i) o;
        subscriber.d();
        try {
            // Goes through the owner instance, so a subclass override of delete(String, Map) is
            // used.
            String resultString = owner.delete(url, params);
            subscriber.a(resultString);
            subscriber.a();


        } catch (Exception e) {
            // Exceptions are printed and passed to the subscriber instead of being thrown.
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
