package com.peltemex.xishiguanjia.messaging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.io.File;
import java.util.Map;

/**
 * Downloads one file into the app's cache folder (/xishiguanjia/cache/) off the main thread.
 * Two forms: with a callback only, the URL is the first execute argument and the callback hears
 * the outcome; with a context, URL and version, the app's installer of that version is
 * downloaded and handed to the system's package installer.
 */
public class FileDownloadTask extends BaseAsyncTask<String, Void, File> {
    private Context context;
    private String url;
    private Map<String, String> params;
    private String version;
    private final FileDownloadCallback callback;

    public FileDownloadTask(FileDownloadCallback callback) {
        this.callback = callback;
    }

    public FileDownloadTask(Context context, String url, Map<String, String> params, String version,
                            FileDownloadCallback callback) {
        this.context = context;
        this.url = url;
        this.params = params;
        this.version = version;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected File doInBackground(String... args) {
        String target = url;
        if (target == null && args != null && args.length > 0) {
            target = args[0];
        }
        if (target == null) {
            return null;
        }
        String name = version != null ? "xishiguanjia_" + version + ".apk"
                : com.peltemex.xishiguanjia.utils.CommonUtils.md5(target) + fileType(target);
        File file = new File(CommonUtils.getCacheDirFor(BaseApplication.getInstance(), "/xishiguanjia/cache/"), name);
        HttpUtils.getInstance().download(target, file.getAbsolutePath(), params, null);
        return file.exists() && file.length() > 0 ? file : null;
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        if (file == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(file.getAbsolutePath());
        }
        if (version != null && context != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }
    }

    /** ".gif" for GIF addresses (the WebView tells the format by the name), else ".0". */
    private static String fileType(String target) {
        return target.contains(".gif") ? ".gif" : ".0";
    }
}
