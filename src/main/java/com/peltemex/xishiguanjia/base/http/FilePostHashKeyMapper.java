/*
 * Last request of uploadFiles. It logs the joined keys, stores them under "hashKey" and posts the
 * params to url, returning the response text.
 */
package com.peltemex.xishiguanjia.base.http;

import com.peltemex.xishiguanjia.utils.DebugLog;

import java.util.Map;

import rx.functions.Func1;

final class FilePostHashKeyMapper implements Func1<String, String> {

    private HttpRequestBase owner;
    private Map params;
    private String url;

    FilePostHashKeyMapper(HttpRequestBase owner, Map params, String url) {
        this.owner = owner;
        this.params = params;
        this.url = url;
    }

    @Override
    public String call(String hashKeys) {
        DebugLog.debug("\u6587\u4ef6\u4e0a\u4f20\u7684HashKeys\uff1a" + hashKeys);
        // This writes into the caller's own map, so the key is still there afterwards.
        params.put("hashKey", hashKeys);
        return HttpRequestBase.post2(url, params);
    }
}
