package com.peltemex.xishiguanjia.base.http;

import java.util.List;

final class FileListJoiner implements rx.c.d<List<String>, String> {

    FileListJoiner(HttpRequestBase owner) {
    }

    @Override
    public String a(List<String> strings) {
        // A null or empty list of results gives null for hashKey.
        return strings != null && !strings.isEmpty() ? com.alipay.mobilesecuritysdk.a.e.a(strings.toArray(), ",") : null;
    }
}
