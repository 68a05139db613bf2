package com.peltemex.xishiguanjia.base.http;

import java.util.List;

import rx.functions.Func1;

final class FileListJoiner implements Func1<List<String>, String> {

    FileListJoiner(HttpRequestBase owner) {
    }

    @Override
    public String call(List<String> strings) {
        // A null or empty list of results gives null for hashKey.
        return strings != null && !strings.isEmpty() ? com.alipay.mobilesecuritysdk.a.e.a(strings.toArray(), ",") : null;
    }
}
