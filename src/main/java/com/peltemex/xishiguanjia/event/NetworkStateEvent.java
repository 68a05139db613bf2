/*
 * Wraps one NetworkState so it can be posted as an event.
 */
package com.peltemex.xishiguanjia.event;

/**
 * The network connection changed.
 */
public class NetworkStateEvent {
    public final NetworkState state;
    public NetworkStateEvent(NetworkState state) {
        this.state = state;
    }
}
