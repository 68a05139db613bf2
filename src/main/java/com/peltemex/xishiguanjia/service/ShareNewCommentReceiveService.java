/*
 * Posts notifications for new comments on shares: a start intent with the share-comment action
 * passes its message to a CommentNotifyTask. buildNotification turns the CommentMessage into a
 * notification that opens the share page, and returns null without a share id.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;
import com.peltemex.xishiguanjia.ui.BrowserShareActivityV2;
import com.peltemex.xishiguanjia.utils.StringUtils;

public class ShareNewCommentReceiveService extends BaseService {

	int startId;

	static Notification buildNotification(ShareNewCommentReceiveService service, Context context,
			CommentMessage commentNotice) {
		if (commentNotice == null || commentNotice.getShareId() == null) {
			return null;
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(commentNotice.getTitle());
		// The body is the content passed through StringUtils.abbreviate with width 10, keeping the
		// notification text short.
		builder.setContentText(StringUtils.abbreviate(commentNotice.getContent(), 10));
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setTicker(context.getString(R.string.ticker_share_comment_message));
		builder.setWhen(System.currentTimeMillis());
		builder.setLights(-65536, 500, 500);
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		builder.setAutoCancel(true);
		// The share id is narrowed to int, then widened to long for the intent.
		Intent intent = BrowserShareActivityV2.createNotificationIntent((long) commentNotice.getShareId().intValue());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The back stack holds BrowserDemandActivity's manifest parents, then the share page's own
		// parents and the page itself, so Back from the opened page walks through them.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(BrowserDemandActivity.class);
		stackBuilder.addNextIntentWithParentStack(intent);
		// A request code taken from the share id keeps notifications for different shares from
		// having their PendingIntent overwritten.
		builder.setContentIntent(stackBuilder.getPendingIntent(commentNotice.getShareId().intValue(),
				android.app.PendingIntent.FLAG_UPDATE_CURRENT));
		return builder.build();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent gets default handling; only the share-comment action, matched
		// case-insensitively, starts a task.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		this.startId = startId;
		String action = intent.getAction();
		if (StringUtils.equalsIgnoreCase(
				"com.peltemex.xishiguanjia.share.comment", action)) {
			EMMessage message = intent.getParcelableExtra("message");
			new CommentNotifyTask(this).execute(new EMMessage[]{message});
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
