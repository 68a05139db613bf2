/*
 * Joins the upload keys that uploadImages collected, using ","; null or empty input, such as when
 * every path was filtered out, returns null.
 */
package com.peltemex.xishiguanjia.base.http;

import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

import rx.functions.Func1;

final class ImageListJoiner implements Func1<List<String>, String> {

    ImageListJoiner(HttpRequestBase owner) {
    }

    @Override
    public String call(List<String> strings) {
        return strings != null && !strings.isEmpty() ? StringUtils.join(strings.toArray(), ",") : null;
    }
}
