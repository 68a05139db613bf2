package com.peltemex.xishiguanjia.event;

/**
 * The server asked for a new login; source names the poster.
 */
public class SessionExpiredEvent {

    public final String source;

    public SessionExpiredEvent(String source) {
        this.source = source;
    }
}
