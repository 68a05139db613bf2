package com.peltemex.xishiguanjia.event;

/**
 * An authentication step finished; type 1 phone, 2 identity.
 */
public class AuthStatusEvent {

    public final int type;

    public AuthStatusEvent(int type) {
        this.type = type;
    }
}
