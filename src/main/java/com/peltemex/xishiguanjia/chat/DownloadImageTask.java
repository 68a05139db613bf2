/*
 * Runnable wrapper that performs the big-image download when executed: it fetches remoteUrl into
 * the activity's localPath with the chat app key and params, and reports through the supplied
 * callback. localPath is read when the task runs, not when it is built, so it must be set before
 * the task runs.
 */
package com.peltemex.xishiguanjia.chat;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

final class DownloadImageTask implements Runnable {
    private ShowBigImage activity;
    private HttpFileManager fileManager;
    private String remoteUrl;
    private Map params;
    private CloudOperationCallback callback;
 
    DownloadImageTask(ShowBigImage showBigImage, HttpFileManager httpFileManager, String s, Map map, CloudOperationCallback cloudOperationCallback) {
        activity = showBigImage;
        fileManager = httpFileManager;
        remoteUrl = s;
        params = map;
        callback = cloudOperationCallback;
    }
    
    @Override
    public final void run() {
        fileManager.downloadFile(remoteUrl, activity.localPath, EMChatConfig.getInstance().APPKEY, params, callback);
    }
}
