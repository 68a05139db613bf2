/*
 * Parses the URL, adds the parameters as query parameters, runs the request through HttpUtils and
 * streams the body into finalPath, creating missing parent folders. The calling thread blocks
 * until the download ends. Failures, whether a bad URL, an unsuccessful status or a read or write
 * error, are caught and passed to onFailure, or printed when there is no listener.
 */
package com.peltemex.xishiguanjia.http.download;

import com.peltemex.xishiguanjia.http.HttpUtils;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Downloads a URL into a file, on the calling thread, through HttpUtils' client. The parameters
 * go in the query string; the listener, when there is one, hears the start, the progress and
 * the outcome.
 */
public class DownloadManager {

    public void download(String url, String finalPath, DownloadListener listener) {
        // Adds no query parameters.
        download(url, finalPath, null, listener);
    }

    public void download(String url, String finalPath, Map<String, String> params, DownloadListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        try {
            HttpUrl httpUrl = HttpUrl.parse(url);
            // HttpUrl.parse returns null for text it cannot parse, such as a URL without an http
            // or https scheme. This turns that case into a failure reported like any other.
            if (httpUrl == null) {
                throw new IOException("Not a URL: " + url);
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            Response response = HttpUtils.getInstance().request(new Request.Builder().url(urlBuilder.build()).build());
            // A null response also counts as failure, and a response outside 200 to 299 has its
            // body closed before the failure is reported.
            if (response == null || !response.isSuccessful()) {
                if (response != null) {
                    response.body().close();
                }
                throw new IOException("Download of " + url + " failed: "
                        + (response == null ? "no response" : "HTTP " + response.code()));
            }
            File target = new File(finalPath);
            File folder = target.getParentFile();
            // Missing parent folders are created here. A path with no parent folder skips this
            // step.
            if (folder != null && !folder.exists() && !folder.mkdirs()) {
                response.body().close();
                throw new IOException("Cannot create " + folder);
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length, and it is passed on unchanged
            // as max.
            long max = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out;
            try {
                out = new FileOutputStream(target);
            } catch (IOException e) {
                // If the file cannot be opened, the body is closed here, because the finally block
                // below has not been entered yet.
                body.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                long progress = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    progress += count;
                    if (listener != null) {
                        listener.onProgressUpdate(progress, max);
                    }
                }
            } finally {
                // Both streams are closed even when a read or write throws.
                out.close();
                in.close();
            }
            // Called only after the streams are closed, so the file is fully written.
            if (listener != null) {
                listener.onSuccess(target);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            } else {
                e.printStackTrace();
            }
        }
    }
}
