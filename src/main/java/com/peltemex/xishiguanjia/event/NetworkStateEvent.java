package com.peltemex.xishiguanjia.event;

/**
 * The network connection changed.
 */
public class NetworkStateEvent {
}
