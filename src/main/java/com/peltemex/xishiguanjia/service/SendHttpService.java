/*
 * Sends a message post to a server URL from a background service, either when bound or when
 * started. The bound path reads a SendMessageBean and builds share or supply parameters plus
 * compressed image files itself. The started path takes ready-made params and fileParams maps from
 * SerializableMap extras. Both paths choose a multipart or plain post through HttpClientProxy and
 * keep the HttpHandler, so that onUnbind and onDestroy can cancel it. Replies go to
 * SendHttpRequestCallBack, which holds this service.
 */
package com.peltemex.xishiguanjia.service;

import android.content.Intent;
import android.os.IBinder;

import com.peltemex.xishiguanjia.bean.SendMessageBean;
import com.peltemex.xishiguanjia.bean.SerializableMap;
import com.peltemex.xishiguanjia.http.HttpClientProxy;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

public class SendHttpService extends BaseService {
    private Map params;
    private Map fileParams;
    private String url;
    private HttpHandler<String> httpHandler;
    /**
     * Holds the "isShare" extra from the last bind; it defaults to false when the extra is absent.
     */
    boolean isShare = false;
    /**
     * 可返回一个service对象,可与service互动
     */
    private SendHttpBinder binder = new SendHttpBinder(this);

    /**
     * 由bindService而maybe树立
     */
    @Override
    public IBinder onBind(Intent intent) {
        SendMessageBean bean = intent.getParcelableExtra("bean");
        url = intent.getStringExtra("url");

        Map<String, String> params = new HashMap<String, String>();
        // A present or true isShare key skips the supply fields. Share fields are added only when
        // the key is present and true. For example, isShare=false present adds neither group, and
        // an absent key adds the supply fields.
        if (intent.getExtras().containsKey("isShare") || intent.getBooleanExtra("isShare", false)) {
            if (intent.getExtras().containsKey("isShare") && intent.getBooleanExtra("isShare", false)) {
                params.put("isDeliver", "0");
                params.put("title", bean.title);
            }
        } else {
            params.put("type", bean.type);
            params.put("profession", bean.profession);
            params.put("professionCode", "professionCode");
            params.put("startDate", bean.startDate);
            params.put("price", bean.price);
            params.put("address", bean.address);
        }
        isShare = intent.getBooleanExtra("isShare", false);
        // These location and visibility fields are sent for every message kind.
        params.put("memo", bean.memo);
        params.put("location", bean.location);
        params.put("longitude", String.valueOf(bean.longitude));
        params.put("latitude", String.valueOf(bean.latitude));
        params.put("visible", bean.visible);
        params.put("hasBusinessCard", bean.hasBusinessCard);

        Map<String, File> fileParams = new HashMap<String, File>();
        // Every listed path is passed to compressImage, and the compressed file is sent when the
        // original exists. The key is the original name plus "_file_" plus the current millisecond
        // time.
        for (String imageUrl : bean.images) {
            File file = new File(imageUrl);
            String newImagePath = CommonUtils.compressImage(file);
            File newFile = new File(newImagePath);
            if (file != null && file.exists()) {
                fileParams.put(file.getName() + "_file_" + System.currentTimeMillis(), newFile);
            }
        }
        // A multipart post is used only when there is at least one file; otherwise a plain form
        // post is sent.
        if (fileParams != null && fileParams.size() > 0) {
            httpHandler = HttpClientProxy.getInstance().postWithFiles(url, params, fileParams, callback);
        } else {
            httpHandler = HttpClientProxy.getInstance().post(url, params, callback);
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        if (params != null) {
            params = null;
        }
        if (fileParams != null) {
            fileParams = null;
        }
        if (url != null) {
            url = null;
        }
        if (httpHandler != null) {
            httpHandler.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * 由startService而maybe树立
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both SerializableMap extras are required. Their maps are stored in the fields so that
        // onDestroy can drop them.
        params = ((SerializableMap) intent.getSerializableExtra("params")).getMap();
        fileParams = ((SerializableMap) intent.getSerializableExtra("fileParams")).getMap();
        url = intent.getStringExtra("url");

        if (fileParams != null && fileParams.size() > 0) {
            httpHandler = HttpClientProxy.getInstance().postWithFiles(url, params, fileParams, callback);
        } else {
            httpHandler = HttpClientProxy.getInstance().post(url, params, callback);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        // Unbinding cancels the request but leaves params, fileParams and url in place until
        // onDestroy.
        if (httpHandler != null) {
            httpHandler.cancel(true);
        }
        return super.onUnbind(intent);
    }

    private RequestCallBack<String> callback = new SendHttpRequestCallBack(this);
}
