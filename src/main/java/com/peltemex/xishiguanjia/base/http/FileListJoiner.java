/*
 * Joins the upload keys that uploadFiles collected, using ","; a null or empty list, as when no
 * path passed FileCheck, yields null.
 */
package com.peltemex.xishiguanjia.base.http;

import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

import rx.functions.Func1;

final class FileListJoiner implements Func1<List<String>, String> {

    FileListJoiner(HttpRequestBase owner) {
    }

    @Override
    public String call(List<String> strings) {
        return strings != null && !strings.isEmpty() ? StringUtils.join(strings.toArray(), ",") : null;
    }
}
