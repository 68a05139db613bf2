package com.peltemex.xishiguanjia.event;

/**
 * An authentication was submitted successfully.
 */
public class AuthSuccessEvent {

    public final int type;

    public AuthSuccessEvent(int type) {
        this.type = type;
    }
}
