package com.peltemex.xishiguanjia.messaging;

/**
 * What MessageHandler delivers on the main thread: the task, and its result (what 1) or its
 * progress values (what 2).
 */
final class MessagePayload {
    final BaseAsyncTask task;
    final Object[] data;

    MessagePayload(BaseAsyncTask task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
