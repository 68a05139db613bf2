package com.peltemex.xishiguanjia.event;

/**
 * Counts for the main pages; type 7 carries the unread message count.
 */
public class PageSwitchEvent {

    public int type;
    public int count;
}
