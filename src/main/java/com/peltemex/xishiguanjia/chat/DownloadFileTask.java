/*
 * Downloads a file message's attachment from its remote URL to its local path, using the chat
 * storage URL, the app key and the given request parameters. Progress and completion are reported
 * through FileDownloadCallback, which receives this task and through it reaches the activity.
 */
package com.peltemex.xishiguanjia.chat;

import com.easemob.chat.EMChatConfig;
import com.easemob.chat.FileMessageBody;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

final class DownloadFileTask
    implements Runnable {
    final ShowNormalFileActivity activity;
    private FileMessageBody body;
    private Map params;
 
    DownloadFileTask(ShowNormalFileActivity showNormalFileActivity, FileMessageBody fileMessageBody, Map map) {
        activity = showNormalFileActivity;
        body = fileMessageBody;
        params = map;
    }
    
    @Override
    public final void run() {
    	HttpFileManager httpFileManager = new HttpFileManager(activity, EMChatConfig.getInstance().getStorageUrl());
    	httpFileManager.downloadFile(body.getRemoteUrl(), body.getLocalUrl(), EMChatConfig.getInstance().APPKEY,
    		    params, new FileDownloadCallback(this));
    }
}
