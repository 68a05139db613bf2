/*
 * Identity step in uploadImages that passes each upload result on unchanged.
 */
package com.peltemex.xishiguanjia.base.http;

import rx.functions.Func1;

final class ImageStringMapper implements Func1<String, String> {

    ImageStringMapper(HttpRequestBase owner) {
    }

    @Override
    public String call(String o) {
        return o;
    }
}
