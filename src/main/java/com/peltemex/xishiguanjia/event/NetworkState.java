/*
 * Holds connection facts filled in one by one through setters: whether the connection is up and
 * available, plus its type and subtype numbers; no getters are defined here.
 */
package com.peltemex.xishiguanjia.event;

/**
 * The state of the network connection.
 */
public class NetworkState {

    private boolean connected;
    private boolean available;
    private int type;
    private int subType;

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
