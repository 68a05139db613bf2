/* Stand-in for xUtils 2 (not served): receives, on the main thread, the outcome of a request run by an HttpHandler. */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(Exception error, String msg);
}
