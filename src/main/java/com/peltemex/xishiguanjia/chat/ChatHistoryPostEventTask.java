/*
 * Runnable that posts a ChatStatusEvent with value 3 on the default RxBus; the constructor's
 * fragment is not kept.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.event.ChatStatusEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class ChatHistoryPostEventTask implements Runnable {

    ChatHistoryPostEventTask(ChatHistoryFragment fragment) {

    }

    public final void run() {
        RxBus.getDefault().post(new ChatStatusEvent(3));
    }
}
