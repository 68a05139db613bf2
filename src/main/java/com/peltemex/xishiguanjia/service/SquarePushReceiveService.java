/*
 * Shows notifications for new square pushes: every non-null start intent, whatever its action,
 * hands its message to a SquareNotifyTask. buildNotification converts a NotificationSquareMessage
 * into a notification that opens the item's page, and returns null when the message or its id is
 * missing.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.NotificationSquareMessage;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;

/**
 * 交易广场最新推送通知
 *
 */
public class SquarePushReceiveService extends BaseService {
	
	int startId;

	static Notification buildNotification(SquarePushReceiveService service, Context context,
			NotificationSquareMessage message) {
		if (message == null || message.getId() == null) {
			return null;
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(message.getTitle());
		builder.setContentText(message.getContent());
		builder.setSmallIcon(R.drawable.ic_launcher);
		Long type = message.getType();
		String typeName = "";
		// Type 1 fills the ticker with the demand label and type 2 with the supply label; any
		// other type leaves the label empty. The type is unboxed here, so it must be set.
		switch (type.intValue()) {
			case 1:
				typeName = context.getString(R.string.supplydemand_demand_text);
				break;
			case 2:
				typeName = context.getString(R.string.supplydemand_supply_text);
				break;
			default:
				break;
		}
		builder.setTicker(context.getString(R.string.ticker_message, typeName));
		builder.setWhen(System.currentTimeMillis());
		builder.setLights(-65536, 500, 500);
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		builder.setAutoCancel(true);
		Intent intent = BrowserDemandActivity.buildNotificationIntent(message.getId());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The stack holds BrowserDemandActivity's parents, then the target's parents and the
		// target itself, so Back walks up through them.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(BrowserDemandActivity.class);
		stackBuilder.addNextIntentWithParentStack(intent);
		// A request code taken from the message id keeps notifications for different messages from
		// having their PendingIntent overwritten.
		builder.setContentIntent(stackBuilder.getPendingIntent(message.getId().intValue(),
				PendingIntent.FLAG_UPDATE_CURRENT));
		return builder.build();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// No action check is made here before the task starts, unlike the other message-receiving
		// services.
		if (intent == null){  
			return super.onStartCommand(intent, flags, startId);
        } 
		
		EMMessage message=intent.getParcelableExtra("message");
		SquareNotifyTask t=new SquareNotifyTask(this);
		t.execute(new EMMessage[]{message});
		
		this.startId=startId;
        return super.onStartCommand(intent, flags, startId);
	}
	
}
