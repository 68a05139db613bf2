/*
 * Turns order messages into system notifications: a start intent with the order action hands its
 * message to a NotificationTask. buildNotification maps NotificationData to a notification whose
 * tap target depends on the notice type, and returns null when the notice or its message id is
 * missing.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.order.EvaluateListActivity;
import com.peltemex.xishiguanjia.ui.order.OrderDetailInfoAcitvity;
import com.peltemex.xishiguanjia.ui.order.OrderJudgeActivity;
import com.peltemex.xishiguanjia.utils.StringUtils;

public class OrderService extends BaseService {

	int startId;

	/**
	 * Picks the screen by type: type 1 whose assembleUserId equals the signed-in user's id opens
	 * the judge screen, type 5 opens the evaluation list for assembleUserId or -1 when it is null,
	 * and anything else opens order details. For example, type 1 for user 42 while user 7 is
	 * signed in falls through to details. type is unboxed, so it must be set.
	 */
	static Notification buildNotification(OrderService service, Context context, NotificationData orderNotice) {
		if (orderNotice == null || orderNotice.messageId == null) {
			return null;
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(orderNotice.title);
		builder.setContentText(orderNotice.content);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setTicker(orderNotice.title);
		builder.setWhen(System.currentTimeMillis());
		builder.setLights(-65536, 500, 500);
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		builder.setAutoCancel(true);
		Long currentUserId = BaseApplication.getCurrentUserId();
		Intent intent;
		if (orderNotice.type.intValue() == 1 && currentUserId != null
				&& orderNotice.assembleUserId.intValue() == currentUserId.intValue()) {
			intent = OrderJudgeActivity.createNotificationIntent(orderNotice.messageId);
		} else if (orderNotice.type.intValue() == 5) {
			intent = EvaluateListActivity.createIntent(orderNotice.assembleUserId == null ? -1L
					: (long) orderNotice.assembleUserId.intValue());
		} else {
			intent = OrderDetailInfoAcitvity.createNotificationIntent(orderNotice.messageId);
		}
		// setFlags replaces any flags the create helpers set, leaving only NEW_TASK, which lets
		// the activity start from a notification outside any activity.
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A request code taken from the order id keeps intents for different orders from sharing one
		// PendingIntent, whose extras FLAG_UPDATE_CURRENT would overwrite.
		builder.setContentIntent(PendingIntent.getActivity(service.getApplicationContext(),
				orderNotice.messageId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
		return builder.build();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A null intent gets default handling; only the order action, compared case-insensitively,
		// starts a task.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		this.startId = startId;
		String action = intent.getAction();
		if (StringUtils.equalsIgnoreCase(
				"com.peltemex.xishiguanjia.order", action)) {
			EMMessage message = intent.getParcelableExtra("message");
			new NotificationTask(this).execute(new EMMessage[]{message});
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
