/*
 * Identity step in uploadFiles that passes each upload result on unchanged.
 */
package com.peltemex.xishiguanjia.base.http;

import rx.functions.Func1;

final class FileStringMapper implements Func1<String, String> {

    FileStringMapper(HttpRequestBase owner) {
    }

    @Override
    public String call(String o) {
        return o;
    }
}
