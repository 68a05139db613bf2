package com.peltemex.xishiguanjia.event;

/**
 * The wallet account changed and should be reloaded.
 */
public class AccountRefreshEvent {

    public final int action;

    public AccountRefreshEvent(int action) {
        this.action = action;
    }
}
