/*
 * Last request of uploadImagesPut. It logs the joined keys, stores them as "hashKey" in the
 * caller's params and sends them with put2 to url.
 */
package com.peltemex.xishiguanjia.base.http;

import com.peltemex.xishiguanjia.utils.DebugLog;

import java.util.Map;

import rx.functions.Func1;

final class PutHashKeyMapper implements Func1<String, String> {
    private HttpRequestBase owner;
    private Map params;
    private String url;

    PutHashKeyMapper(HttpRequestBase owner, Map params, String url) {
        this.owner = owner;
        this.params = params;
        this.url = url;
    }

    @Override
    public String call(String hashKeys) {
        DebugLog.debug("\u6587\u4ef6\u4e0a\u4f20\u7684HashKeys\uff1a" + hashKeys);
        // This changes the caller's map, so the key remains afterwards.
        params.put("hashKey", hashKeys);
        return HttpRequestBase.put2(url, params);
    }
}
