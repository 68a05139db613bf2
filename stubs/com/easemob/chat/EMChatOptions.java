/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

import android.net.Uri;

/** Chat settings; the notification ones decide how a new message is announced. */
public class EMChatOptions {
    boolean acceptInvitationAlways;
    boolean notificationEnable = true;
    boolean notifyBySoundAndVibrate = true;
    boolean noticeBySound = true;
    boolean noticedByVibrate = true;
    Uri notifyRingUri;
    boolean useSpeaker = true;
    boolean useRoster;
    boolean requireAck;
    boolean requireDeliveryAck;
    int numberOfMessagesLoaded = 20;
    OnNotificationClickListener onNotificationClickListener;
    OnMessageNotifyListener notifyText;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setNotificationEnable(boolean value) {
        notificationEnable = value;
    }

    public void setNotifyBySoundAndVibrate(boolean value) {
        notifyBySoundAndVibrate = value;
    }

    public void setNoticeBySound(boolean value) {
        noticeBySound = value;
    }

    public void setNoticedByVibrate(boolean value) {
        noticedByVibrate = value;
    }

    public void setNotifyRingUri(Uri uri) {
        notifyRingUri = uri;
    }

    public void setUseSpeaker(boolean value) {
        useSpeaker = value;
    }

    public void setUseRoster(boolean value) {
        useRoster = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public void setNumberOfMessagesLoaded(int count) {
        numberOfMessagesLoaded = count;
    }

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        onNotificationClickListener = listener;
    }

    public void setNotifyText(OnMessageNotifyListener listener) {
        notifyText = listener;
    }
}
