package com.peltemex.xishiguanjia.base.http;

/**
 * Passes each file upload result through unchanged.
 */
final class FileStringMapper implements rx.c.d<String, String> {

    FileStringMapper(HttpRequestBase owner) {
    }

    @Override
    public String a(String o) {
        return o;
    }
}
