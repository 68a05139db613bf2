package com.peltemex.xishiguanjia.event;

/**
 * An action on a demand: on a list row (position, list tab), on a demand by id, or with a text.
 */
public class DemandEvent {

    public final int action;
    public int position;
    public int tabType;
    public Long messageId;
    public String data;

    public DemandEvent(int action) {
        this.action = action;
    }

    public DemandEvent(int action, int position, int tabType) {
        this(action);
        this.position = position;
        this.tabType = tabType;
    }

    public DemandEvent(int action, Long messageId, int tabType) {
        this(action);
        this.messageId = messageId;
        this.tabType = tabType;
    }

    public DemandEvent(int action, String data) {
        this(action);
        this.data = data;
    }
}
