/*
 * Wraps HttpUtils calls in HttpHandler tasks that run on AsyncTask's shared thread pool. A null
 * from HttpUtils or a non-2xx upload status becomes an IOException, so the callback gets a failure
 * instead of a null text. Plain form posts go through HttpUtils.post, which sends the stored
 * session cookie and maps a re-login reply to null. File posts build their own multipart body and
 * go through HttpUtils.request, which applies the upload timeouts and adds no cookie.
 */
package com.peltemex.xishiguanjia.http;

import android.os.AsyncTask;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Sends HttpUtils requests off the calling thread: the answer's text, or the failure, goes to the
 * callback on the main thread, and the returned handler cancels the request.
 */
public class HttpClientProxy {

    private static HttpClientProxy instance;

    /**
     * Synchronized so that callers racing on first use still end up sharing one instance.
     */
    public static synchronized HttpClientProxy getInstance() {
        if (instance == null) {
            instance = new HttpClientProxy();
        }
        return instance;
    }

    /** Posts params (may be null) as a form to url. */
    public HttpHandler<String> post(final String url, final Map<String, String> params,
            RequestCallBack<String> callback) {
        return new HttpHandler<String>(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<String>() {
            @Override
            public String call() throws Exception {
                // HttpUtils.post returns null after a network error, a non-2xx status, or a reply
                // asking for a new login (it first posts a SessionExpiredEvent), so all three
                // reach the callback as this exception.
                String result = HttpUtils.getInstance().post(url, params);
                if (result == null) {
                    throw new IOException("No answer from " + url);
                }
                return result;
            }
        }, callback);
    }

    /** Posts params (may be null) and the files, each under its key, as a multipart form. */
    public HttpHandler<String> postWithFiles(final String url, final Map<String, String> params,
            final Map<String, File> files, RequestCallBack<String> callback) {
        return new HttpHandler<String>(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<String>() {
            @Override
            public String call() throws Exception {
                // FORM sets the multipart/form-data content type that servers expect for mixed
                // fields and files.
                MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        // Null values are sent as empty fields, so a map entry is never dropped
                        // from the form.
                        body.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
                    }
                }
                if (files != null) {
                    for (Map.Entry<String, File> file : files.entrySet()) {
                        // The file name is URL-encoded as UTF-8, so "a b.jpg" is sent as
                        // "a+b.jpg"; each file goes out as octet-stream whatever its extension.
                        body.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + file.getKey()
                                        + "\"; filename=\"" + URLEncoder.encode(file.getValue().getName(), "UTF-8") + "\""),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
                    }
                }
                Response response = HttpUtils.getInstance().request(
                        new Request.Builder().url(url).post(body.build()).build());
                // A non-2xx body is closed before throwing so its connection is released; the
                // message carries the status when there is one, e.g. "Upload to <url> failed: HTTP
                // 500".
                if (response == null || !response.isSuccessful()) {
                    if (response != null) {
                        response.body().close();
                    }
                    throw new IOException("Upload to " + url + " failed"
                            + (response == null ? "" : ": HTTP " + response.code()));
                }
                // string() reads the whole reply into memory and closes the body.
                return response.body().string();
            }
        }, callback);
    }
}
