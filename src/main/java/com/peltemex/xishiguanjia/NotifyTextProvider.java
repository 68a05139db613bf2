/*
 * Supplies the chat SDK with notification texts per message. A msgType attribute above zero marks
 * a platform message, and its own title or content is shown. Messages whose msgType is missing
 * (-1) or zero get the standard resource title, and their latest-message text counts senders and
 * messages.
 */
package com.peltemex.xishiguanjia;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class NotifyTextProvider implements OnMessageNotifyListener
{
    private BaseApplication application;
    NotifyTextProvider(BaseApplication application)
    {
        this.application = application;
    }

    @Override
    public final int onSetSmallIcon(EMMessage emMessage)
    {
        return 0;
    }

    @Override
    public final String onSetNotificationTitle(EMMessage emMessage)
    {
        // The resource title serves two cases: the fallback for a platform message without a
        // title, and the text for every other message.
        return emMessage.getIntAttribute("msgType", -1) > 0   ? emMessage.getStringAttribute("title", application.getString(R.string.chat_notification_title_normal)) : application.getString(R.string.chat_notification_title_normal);
    }

    @Override
    public final String onNewMessageNotify(EMMessage emMessage)
    {
        // Same rule as the notification title, so the new-message text and the title match for
        // every message.
        return emMessage.getIntAttribute("msgType", -1) > 0   ? emMessage.getStringAttribute("title", application.getString(R.string.chat_notification_title_normal)) : application.getString(R.string.chat_notification_title_normal);
    }

    @Override
    public final String onLatestMessageNotify(EMMessage emMessage, int fromUsersNum, int messageNum)
    {
        // Platform messages show their content run through defaultString, then abbreviate with 30. Others format
        // the resource with sender count and message count.
        return emMessage.getIntAttribute("msgType", -1) > 0 ? StringUtils.abbreviate(StringUtils.defaultString(emMessage.getStringAttribute("content", application.getString(R.string.chat_notification_title_normal))), 30) : application.getString(R.string.chat_notification_title, new Object[]{Integer.valueOf(fromUsersNum), Integer.valueOf(messageNum)});
    }

}
