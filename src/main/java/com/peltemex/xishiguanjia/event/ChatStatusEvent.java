package com.peltemex.xishiguanjia.event;

/**
 * The chat connection is not available; type says what was attempted.
 */
public class ChatStatusEvent {

    public final int type;

    public ChatStatusEvent(int type) {
        this.type = type;
    }
}
