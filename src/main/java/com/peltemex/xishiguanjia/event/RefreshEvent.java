package com.peltemex.xishiguanjia.event;

/**
 * Lists to reload. Type 1 reloads the order lists (orderType -1 keeps their order type).
 */
public class RefreshEvent {

    public final Integer type;
    public final Integer orderType;

    public RefreshEvent(Integer type) {
        this(type, -1);
    }

    public RefreshEvent(Integer type, Integer orderType) {
        this.type = type;
        this.orderType = orderType;
    }
}
