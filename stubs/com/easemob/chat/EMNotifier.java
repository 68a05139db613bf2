/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Shows a new message as a notification, with the texts and tap intent that the options give:
 * while a screen of the app is in the foreground, as the last receiver of the ordered
 * new-message broadcast, when no receiver of the app stopped it; while none is, always.
 */
final class EMNotifier extends BroadcastReceiver {
    private static final String CHANNEL = "easemob_messages";
    private static EMNotifier current;
    /** The screens of the application that are resumed. */
    private final Set<Activity> resumed = new HashSet<Activity>();

    static void register(Context context) {
        current = new EMNotifier();
        ((Application) context).registerActivityLifecycleCallbacks(current.screens);
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        filter.setPriority(-999);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(current, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(current, filter);
        }
    }

    /** Shows the new message that the SDK takes in while no screen of the app is in the foreground. */
    static void notifyInBackground(Context context, EMMessage message) {
        if (current != null && !current.inForeground()) {
            current.show(context, message);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
        if (inForeground() && message != null) {
            show(context, message);
        }
    }

    /** Whether a screen of the app is in the foreground: resumed, and not closing. */
    private boolean inForeground() {
        for (Activity activity : resumed) {
            if (!activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    private final Application.ActivityLifecycleCallbacks screens = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            resumed.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            resumed.remove(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private void show(Context context, EMMessage message) {
        EMChatManager manager = EMChatManager.getInstance();
        EMChatOptions options = manager.getChatOptions();
        if (!options.notificationEnable) {
            return;
        }
        int users = 0;
        int messages = 0;
        for (EMConversation conversation : new ArrayList<EMConversation>(manager.getAllConversations().values())) {
            int unread = conversation.getUnreadMsgCount();
            users += unread > 0 ? 1 : 0;
            messages += unread;
        }
        OnMessageNotifyListener texts = options.notifyText;
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        int icon = texts != null ? texts.onSetSmallIcon(message) : 0;
        Intent tap = options.onNotificationClickListener != null
                ? options.onNotificationClickListener.onNotificationClick(message)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, appName, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(texts != null ? texts.onSetNotificationTitle(message) : appName)
                .setTicker(texts != null ? texts.onNewMessageNotify(message) : message.getFrom())
                .setContentText(texts != null ? texts.onLatestMessageNotify(message, users, messages) : message.getFrom())
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        if (options.notifyBySoundAndVibrate) {
            if (options.noticeBySound && options.notifyRingUri != null) {
                builder.setSound(options.notifyRingUri);
            }
            builder.setDefaults((options.noticeBySound && options.notifyRingUri == null ? Notification.DEFAULT_SOUND : 0)
                    | (options.noticedByVibrate ? Notification.DEFAULT_VIBRATE : 0));
        }
        if (tap != null) {
            tap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(CHANNEL.hashCode(), builder.build());
    }
}
