package com.peltemex.xishiguanjia.base.http;

import java.util.List;

final class ImageListJoiner implements rx.c.d<List<String>, String> {

    ImageListJoiner(HttpRequestBase owner) {
    }

    @Override
    public String a(List<String> strings) {
        // A null or empty list gives null, and "hashKey" is then put as null.
        return strings != null && !strings.isEmpty() ? com.alipay.mobilesecuritysdk.a.e.a(strings.toArray(), ",") : null;
    }
}
