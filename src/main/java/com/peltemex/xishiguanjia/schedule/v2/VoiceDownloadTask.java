/*
 * Downloads one voice recording into the voice folder on external storage and passes the
 * download's events to an optional VoiceDownloadCallback. doInBackground takes a URL and a file
 * name, sends them to the voice server's servlet as filePath and videoName, and saves the response
 * to voiceDir/fileName. HttpUtils reports back through this class's DownloadListener methods.
 * Progress travels through publishProgress to onProgressValues, start is reported from
 * onPreExecute, and success or failure is forwarded as soon as the listener is called.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.http.download.DownloadListener;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class VoiceDownloadTask extends BaseAsyncTask implements DownloadListener {
    private VoiceDownloadCallback callback = null;
    private String voiceDir = null;
    private String fileName = null;

    @Override
    protected Object doInBackground(Object[] params) {
        // Expects a String[] holding {url, fileName}.
        String[] args = (String[]) params;
        String url = args[0];
        fileName = args[1];
        voiceDir = String.format("%s/xishiguanjia/voice/", CommonUtils.getSdcardPath());
        File targetFile = new File(voiceDir, fileName);

        Map<String, String> param = new HashMap<String, String>();
        param.put("filePath", url);
        param.put("videoName", fileName);
        HttpUtils.getInstance().download("http://pic.voice-server.example:10018/VideoServlet", targetFile.getAbsolutePath(), param, this);
        // The result is unused; onPostExecute is empty, and the outcome arrives through onSuccess
        // and onFailure.
        return null;
    }

    /**
     * Without a callback the download still runs, but no events are passed on.
     */
    public VoiceDownloadTask() {
    }

    public VoiceDownloadTask(VoiceDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (callback != null) {
            callback.onDownloadStart();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        if (callback != null) {
            // The String returned by onDownloadSuccess is ignored.
            callback.onDownloadSuccess();
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        DebugLog.error("下载录音失败:" + e);
        e.getMessage();

        if (callback != null) {
            callback.onDownloadFailed();
        }
    }

    @Override
    public void onProgressUpdate(long progress, long max) {
        // Boxed as {progress, max} for publishProgress; onProgressValues casts them back to
        // Long[].
        publishProgress(new Long[]{progress, max});
    }

    @Override
    protected void onProgressValues(Object[] values) {
        super.onProgressValues(values);


        // values[0] is the progress and values[1] the maximum, in the order onProgressUpdate
        // packed them.
        Long[] lValues = (Long[]) values;

        if (callback != null) {
            callback.onDownloadProgress(lValues);
        }
    }

    @Override
    protected void onPostExecute(Object o) {

    }
}
