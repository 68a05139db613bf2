/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Map;

/**
 * Fetches chat files. With no file server here, only a file on this device (a path or file: URL,
 * relative ones taken from the storage URL) can be fetched; anything else reports an error.
 */
public class HttpFileManager {
    private final String storageUrl;

    public HttpFileManager(Context context, String storageUrl) {
        this.storageUrl = storageUrl;
    }

    /** Copies remoteUrl to localPath on the calling thread, reporting progress in percent. */
    public void downloadFile(String remoteUrl, String localPath, String appKey, Map<String, String> headers,
            CloudOperationCallback callback) {
        File source = localSource(remoteUrl);
        if (source == null || !source.isFile()) {
            callback.onError("cannot download " + remoteUrl + ": no file server here");
            return;
        }
        File target = new File(localPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        long total = Math.max(1, source.length());
        long copied = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                copied += n;
                callback.onProgress((int) (copied * 100 / total));
            }
        } catch (IOException e) {
            target.delete();
            callback.onError(e.toString());
            return;
        }
        callback.onSuccess(localPath);
    }

    private File localSource(String remoteUrl) {
        try {
            URI uri = storageUrl != null ? URI.create(storageUrl).resolve(remoteUrl) : URI.create(remoteUrl);
            if ("file".equals(uri.getScheme())) {
                return new File(uri);
            }
            return uri.getScheme() == null ? new File(uri.getPath()) : null;
        } catch (IllegalArgumentException | NullPointerException e) {
            return remoteUrl != null && remoteUrl.startsWith("/") ? new File(remoteUrl) : null;
        }
    }
}
