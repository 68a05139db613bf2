/*
 * Identity step in uploadImagesPut that returns each upload result unchanged.
 */
package com.peltemex.xishiguanjia.base.http;

import rx.functions.Func1;

final class StringMapper implements Func1<String, String> {
    StringMapper(HttpRequestBase owner) {
    }

    @Override
    public String call(String o) {
        return o;
    }
}
