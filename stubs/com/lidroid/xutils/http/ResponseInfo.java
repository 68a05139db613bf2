/* Stand-in for xUtils 2 (not served): the answer to a request that an HttpHandler hands to its RequestCallBack. */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
