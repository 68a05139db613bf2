package com.peltemex.xishiguanjia.base.http;

/**
 * Passes each upload result through unchanged.
 */
final class StringMapper implements rx.c.d<String, String> {
    StringMapper(HttpRequestBase owner) {
    }

    @Override
    public String a(String o) {
        return o;
    }
}
