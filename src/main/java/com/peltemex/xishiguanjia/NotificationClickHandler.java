/*
 * Builds the Intent opened when a chat notification is tapped. Messages from the sender admin are
 * platform messages, routed by their msgType attribute to web, demand, share, order, review-list
 * or service-account screens, with IDs taken from message attributes. Every other message opens
 * ChatActivity for the sender or the group. The screens are built with the application context
 * from BaseApplication.getInstance.
 */
package com.peltemex.xishiguanjia;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.ui.AppServiceAccountActivity;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;
import com.peltemex.xishiguanjia.ui.BrowserShareActivityV2;
import com.peltemex.xishiguanjia.ui.BrowserWebActivity;
import com.peltemex.xishiguanjia.ui.order.EvaluateListActivity;
import com.peltemex.xishiguanjia.ui.order.OrderDetailInfoAcitvity;
import com.peltemex.xishiguanjia.ui.order.OrderJudgeActivity;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class NotificationClickHandler implements OnNotificationClickListener {
    NotificationClickHandler(BaseApplication application){
    }

    @Override
    public final Intent onNotificationClick(EMMessage message) {
        Intent intent;
        // The sender match ignores case, so ADMIN also counts as a platform message.
        if (StringUtils.equalsIgnoreCase(message.getFrom(), "admin"))//来自平台消息
        {
            // A missing msgType defaults to 4, which goes to the service-account screen. So do 6
            // and any other unlisted value.
            int type = message.getIntAttribute("msgType", 4);
            switch (type)
            {
                case 0://网页
                    // A message without a url attribute gets the fixed fallback address.
                    String url = message.getStringAttribute("url", "http://www.homeservice.example");
                    intent=new Intent(BaseApplication.getInstance(), BrowserWebActivity.class);
                    intent.putExtra("url", url);
                    break;
                case 1://需求订单
                    intent = new Intent(BaseApplication.getInstance(), BrowserDemandActivity.class);
                    // IDs are read as int, with -1 when absent, and widened to Long, so a missing
                    // id arrives as -1L.
                    intent.putExtra("demandId", Long.valueOf(Integer.valueOf(message.getIntAttribute("id", -1))));
                    break;
                case 2: //晒图
                    intent = new Intent(BaseApplication.getInstance(), BrowserShareActivityV2.class);
                    intent.putExtra("shareId", Long.valueOf(Integer.valueOf(message.getIntAttribute("shareId", -1))));
                    break;
                case 3: //订单
                    Long orderId = Long.valueOf(Integer.valueOf(message.getIntAttribute("id", -1)));
                    int isAgree = message.getIntAttribute("isAgree", 0);
                    int orderStatus = message.getIntAttribute("orderStatus", 1);
                    // Only status 1 with isAgree 0 opens the judge screen, and a message lacking
                    // both attributes gets exactly those defaults. Any other pair, e.g. status 2,
                    // opens the order details.
                    if (orderStatus == 1 && isAgree == 0)
                    {
                        intent = OrderJudgeActivity.createNotificationIntent(orderId);
                    }
                    else
                    {
                        intent = new Intent(BaseApplication.getInstance(), OrderDetailInfoAcitvity.class);
                        intent.putExtra("orderId", orderId);
                    }
                    break;
                case 5: //评价列表
                    long assembleUserId = Long.valueOf(Integer.valueOf(message.getIntAttribute("assembleUserId", -1)));
                    intent = EvaluateListActivity.createIntent(assembleUserId);
                    break;
                case 7://需求
                    // Type 7 opens the same demand screen with the same extra as type 1.
                    intent = new Intent(BaseApplication.getInstance(), BrowserDemandActivity.class);
                    intent.putExtra("demandId", Long.valueOf(Integer.valueOf(message.getIntAttribute("id", -1))));
                    break;
                case 4://平台帐号
                default:
                    intent = new Intent(BaseApplication.getInstance(), AppServiceAccountActivity.class);
                    break;
            }
        }
        else {
            intent = new Intent(BaseApplication.getInstance(), ChatActivity.class);
            // A single chat passes the sender as userId with chatType 1. Any other chat type
            // passes the recipient as groupId with chatType 2.
            if (message.getChatType() == EMMessage.ChatType.Chat)
            {
                intent.putExtra("userId", message.getFrom());
                intent.putExtra("chatType", 1);
            }
            else
            {
                intent.putExtra("groupId", message.getTo());
                intent.putExtra("chatType", 2);
            }
        }
        return intent;
    }
}
