/*
 * Routes chat command broadcasts to app services. onReceive drops anything that is not the chat
 * manager's command-message action, reads the EMMessage extra, and chooses a service from the
 * command body's action string: "square", "friend#add", "friend#update" or "friend#delete", or any
 * action starting with "shareComment" or "order". Each match starts its service with its own
 * intent action and the message under the "message" extra, then returns. Unmatched actions and a
 * missing message start nothing.
 */
package com.peltemex.xishiguanjia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.service.FriendChangeService;
import com.peltemex.xishiguanjia.service.OrderService;
import com.peltemex.xishiguanjia.service.ShareNewCommentReceiveService;
import com.peltemex.xishiguanjia.service.SquarePushReceiveService;
import com.peltemex.xishiguanjia.utils.StringUtils;

public class EChatMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	if(intent == null) return ;
    	if(EMChatManager.getInstance() == null) return ;
    	// The broadcast action must equal, ignoring case, the manager's own command-message action
    	// before any extra is read.
    	if (!intent.getAction().equalsIgnoreCase(EMChatManager.getInstance().getCmdMessageBroadcastAction())) return;
    	
        String msgid = intent.getStringExtra("msgid");
        EMMessage message = intent.getParcelableExtra("message");
        if (message != null) {
        	// Command broadcasts are expected to carry a CmdMessageBody, and its action string
        	// alone decides the target service below.
        	String action = ((CmdMessageBody)message.getBody()).action;
            if(TextUtils.isEmpty(action)) return ;
        	
            // The branches are tested top to bottom, and only the first match runs. Apart from the
            // "square" comparison, they test a case-sensitive String.startsWith prefix, so
            // "Order#1" matches nothing while "order#1" goes to OrderService.
            if (StringUtils.equalsIgnoreCase("square", action) && message != null) {
            	Intent intent2 = new Intent(context, SquarePushReceiveService.class);
            	intent2.setAction("com.peltemex.xishiguanjia.square");
            	intent2.putExtra("message", message);
                context.startService(intent2);
                return ;
            } else if (action.startsWith("friend") && message != null) {
                // friend actions are split at "#" into type and operation
                String action1 = StringUtils.substringBefore(action, "#");
                String action2 = StringUtils.substringAfter(action, "#"); 
            	// The type part is compared with String.equalsIgnoreCase, so "Friend#add" is
            	// accepted even though the startsWith test above required a lowercase "friend".
            	if (action1.equalsIgnoreCase("friend")) {
                	if(StringUtils.equalsIgnoreCase(action2,"add")) {
                    	Intent intent2 = new Intent(context, FriendChangeService.class);
                    	// Add, update and delete all start the same FriendChangeService; only the
                    	// intent action tells it which change to apply.
                    	intent2.setAction("com.peltemex.xishiguanjia.friend.add");
                    	intent2.putExtra("message", message);
                        context.startService(intent2);
                		return ;
                	} else if(StringUtils.equalsIgnoreCase(action2,"update")) {
                    	Intent intent2 = new Intent(context, FriendChangeService.class);
                    	intent2.setAction("com.peltemex.xishiguanjia.friend.update");
                    	intent2.putExtra("message", message);
                        context.startService(intent2);
                    	return ;
                	} else if(StringUtils.equalsIgnoreCase(action2,"delete")) {
                    	Intent intent2 = new Intent(context, FriendChangeService.class);
                    	intent2.setAction("com.peltemex.xishiguanjia.friend.delete");
                    	intent2.putExtra("message", message);
                        context.startService(intent2);
                		return ;
                	} 
                }
                // Reached when the part before "#" is not "friend" or the operation is not add,
                // update or delete. No service is started, and later branches are not tried.
                return ;
            } else if (action.startsWith("shareComment") && message != null) {
            	Intent intent2 = new Intent(context, ShareNewCommentReceiveService.class);
            	intent2.setAction("com.peltemex.xishiguanjia.share.comment");
            	intent2.putExtra("message", message);
                context.startService(intent2);
                return ;
            }  else if (action.startsWith("order") && message != null) {
            	Intent intent2 = new Intent(context, OrderService.class);
            	intent2.setAction("com.peltemex.xishiguanjia.order");
            	intent2.putExtra("message", message);
                context.startService(intent2);
                return ;
            } 
        }
    }
}
