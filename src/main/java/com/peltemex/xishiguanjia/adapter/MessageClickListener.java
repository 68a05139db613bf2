/*
 * Opens the screen that matches a chat message when its row is tapped. The msgType attribute,
 * defaulting to 4, picks the target: a link, a demand, a shared post, an order, an evaluation list
 * or a user profile. Each target reads its id from other message attributes. Every branch except
 * the link one casts the adapter's context to an Activity, so that context must be one.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;
import com.peltemex.xishiguanjia.ui.BrowserShareActivityV2;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;
import com.peltemex.xishiguanjia.ui.order.EvaluateListActivity;
import com.peltemex.xishiguanjia.ui.order.OrderDetailInfoAcitvity;
import com.peltemex.xishiguanjia.ui.order.OrderJudgeActivity;

final class MessageClickListener implements View.OnClickListener {
    private EMMessage message;
    private ChatMessageAdapter adapter;

    MessageClickListener(ChatMessageAdapter adapter, EMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // 获取消息类型，默认为4
        int type = message.getIntAttribute("msgType", 4);
        switch (type) {
            case 0: { // 打开链接
                String url = message.getStringAttribute("url", "http://www.app-home.example");
                Uri uri = Uri.parse(url);
                CommonUtils.openUri(adapter.context, uri);
                break;
            }
            case 1: { // 需求订单
                // A missing id defaults to -1, which is widened from Integer to long before being
                // passed on.
                Integer orderId = message.getIntAttribute("id", -1);
                BrowserDemandActivity.openDemand((Activity) adapter.context, Long.valueOf(orderId));
                break;
            }
            case 2: { // 动态转发
                Integer shareId = message.getIntAttribute("shareId", -1);
                BrowserShareActivityV2.launch((Activity) adapter.context, Long.valueOf(shareId));
                break;
            }
            case 3: { // 订单
                Integer weddingOrderId = message.getIntAttribute("id", -1);
                int isAgree = message.getIntAttribute("isAgree", 0);
                // 订单状态为1且isAgree为0时打开评价页
                if (message.getIntAttribute("orderStatus", 1) == 1 && isAgree == 0) {
                    Intent intent = OrderJudgeActivity.createNotificationIntent(Long.valueOf(weddingOrderId));
                    ((Activity) adapter.context).startActivity(intent);
                } else { // 其它状态打开订单详情页
                    OrderDetailInfoAcitvity.startWithOrderId((Activity) adapter.context, Long.valueOf(weddingOrderId));
                }
                break;
            }
            case 5: { // 评价
                // Evaluation messages carry their target id in assembleUserId, not in id.
                Integer bridalmakeupteamId = message.getIntAttribute("assembleUserId", -1);
                EvaluateListActivity.start((Activity) adapter.context, Long.valueOf(bridalmakeupteamId));
                break;
            }
            case 6: { // 用户资料
                Integer userId = message.getIntAttribute("id", -1);
                // Only this type checks for the -1 default, and it skips opening the profile when
                // the id is missing.
                if (userId != -1) {
                    Intent intent = PersonalInfomationActivity.createUserIdIntent(Long.valueOf(userId));
                    ((Activity) adapter.context).startActivity(intent);
                }
                break;
            }
            case 7: { // 需求
                Integer orderId = message.getIntAttribute("id", -1);
                BrowserDemandActivity.openDemand((Activity) adapter.context, Long.valueOf(orderId));
                break;
            }
        }
    }
}
