package com.peltemex.xishiguanjia.rx.bus;

public enum ThreadMode {

    /**
     * Dispatched through the bus's immediate poster.
     */
    Sender,

    /**
     * Subscriber will be called in Android's main thread (sometimes referred to as UI thread).
     */
    Main,

    /**
     * Dispatched through the bus's background poster.
     */
    Thread
}
