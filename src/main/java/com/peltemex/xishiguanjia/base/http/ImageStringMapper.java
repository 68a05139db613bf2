package com.peltemex.xishiguanjia.base.http;

/**
 * Passes each upload result through unchanged.
 */
final class ImageStringMapper implements rx.c.d<String, String> {

    ImageStringMapper(HttpRequestBase owner) {
    }

    @Override
    public String a(String o) {
        return o;
    }
}
