/*
 * Uploads an album, meaning its memo, album type, user id and images, to a URL taken from the
 * Intent that binds or starts this service. onBind and onStartCommand each read an AlbumBean from
 * the "bean" extra, build the text parameters and collect compressed image files. Each then sends
 * a multipart or plain post through HttpClientProxy. The returned HttpHandler is kept so that
 * onUnbind and onDestroy can cancel the request. Replies go to SendAlbumRequestCallBack, and
 * showSendDoneNotification relies on the notificationManager that onCreate sets up.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.http.HttpClientProxy;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

public class SendAlbumService extends BaseService {
    private String url;
    /**
     * Handle of the request in flight. Each onBind or onStartCommand overwrites it, so only the
     * latest request can be cancelled.
     */
    private HttpHandler<String> httpHandler;
    /**
     * 系统消息通知
     */
    NotificationManager notificationManager;
    Notification notification;
    /**
     * 对应视图
     */
    RemoteViews remoteViews;
    PendingIntent pendingIntent;
    /**
     * activity是否与之绑定
     */
    boolean isBound = false;
    /**
     * 可返回一个service对象,可与service互动
     */
    private SendAlbumBinder binder = new SendAlbumBinder(this);

    /**
     * 显示上传完成的通知
     */
    static void showSendDoneNotification(SendAlbumService service) {
        Notification doneNotification = new Notification(android.R.drawable.stat_sys_upload_done,
                service.getString(2131166349), System.currentTimeMillis());
        doneNotification.flags = Notification.FLAG_ONGOING_EVENT;
        doneNotification.flags = Notification.FLAG_AUTO_CANCEL;
        doneNotification.setLatestEventInfo(service, service.getString(2131166349), null, null);
        // The notification_icon drawable id is used as the notification id, so a repeated call
        // replaces the earlier notice instead of adding another.
        service.notificationManager.notify(R.drawable.notification_icon, doneNotification);
    }

    /**
     * 由bindService而maybe树立
     */
    @Override
    public IBinder onBind(Intent intent) {
        isBound = true;
        // The "bean" extra is a precondition: memo, albumTypeId and userId are read from it at
        // once, and toString() needs both ids to be non-null.
        AlbumBean bean = intent.getParcelableExtra("bean");
        url = intent.getStringExtra("url");

        Map<String, String> params = new HashMap<String, String>();
        params.put("memo", bean.memo);
        params.put("albumTypeId", bean.albumTypeId.toString());
        params.put("userId", bean.userId.toString());

        Map<String, File> fileParams = new HashMap<String, File>();
        // An image is kept only if its file exists and compressImage returns a non-blank path. The
        // key is the original name plus "_file_" plus the current millisecond time, for example
        // a.jpg_file_123, and the value is the compressed file.
        for (String imageUrl : bean.images) {
            File file = new File(imageUrl);
            if (file.exists()) {
                String newImagePath = CommonUtils.compressImage(file);
                if (!StringUtils.isBlank(newImagePath)) {
                    File newFile = new File(newImagePath);
                    if (file != null && file.exists()) {
                        fileParams.put(file.getName() + "_file_" + System.currentTimeMillis(), newFile);
                    }
                }
            }
        }
        // A multipart post is used when at least one image survived; with none, only the three
        // text fields are posted.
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
        // This must run before showSendDoneNotification, which uses notificationManager.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        if (url != null) {
            url = null;
        }
        if (httpHandler != null) {
            // Cancelling with true lets the HTTP library interrupt a running upload, so no reply
            // arrives after the service is gone.
            httpHandler.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * 由startService而maybe树立
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isBound = false;
        AlbumBean bean = intent.getParcelableExtra("bean");
        url = intent.getStringExtra("url");

        Map<String, String> params = new HashMap<String, String>();
        params.put("memo", bean.memo);
        params.put("albumTypeId", bean.albumTypeId.toString());
        params.put("userId", bean.userId.toString());

        // Builds the uploading notification, its custom layout with the notification icon, and a
        // PendingIntent over an empty Intent.
        notification = new Notification(android.R.drawable.stat_sys_upload, getString(R.string.sending_message_start), System.currentTimeMillis());
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        remoteViews = new RemoteViews(getPackageName(), R.layout.send_message_foreground);
        remoteViews.setImageViewResource(R.id.imageViewArrow, R.drawable.notification_icon);
        pendingIntent = PendingIntent.getActivity(SendAlbumService.this, 0, new Intent(), 0);

        Map<String, File> fileParams = new HashMap<String, File>();
        for (String imageUrl : bean.images) {
            File file = new File(imageUrl);
            if (file.exists()) {
                String newImagePath = CommonUtils.compressImage(file);
                if (!StringUtils.isBlank(newImagePath)) {
                    File newFile = new File(newImagePath);
                    if (file != null && file.exists()) {
                        fileParams.put(file.getName() + "_file_" + System.currentTimeMillis(), newFile);
                    }
                }
            }
        }
        if (fileParams != null && fileParams.size() > 0) {
            httpHandler = HttpClientProxy.getInstance().postWithFiles(url, params, fileParams, callback);
        } else {
            httpHandler = HttpClientProxy.getInstance().post(url, params, callback);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (url != null) {
            url = null;
        }
        if (httpHandler != null) {
            httpHandler.cancel(true);
        }
        return super.onUnbind(intent);
    }

    /**
     * Field initialisers run at construction, before onCreate, so the callback already holds this
     * service when either entry point uses it.
     */
    private RequestCallBack<String> callback = new SendAlbumRequestCallBack(this);
}
