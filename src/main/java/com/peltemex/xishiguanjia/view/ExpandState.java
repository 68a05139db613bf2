/*
 * Two int constants that mark an expandable view as expanded (1) or collapsed (2).
 */
package com.peltemex.xishiguanjia.view;

public final class ExpandState {
    public static final int EXPANDED = 1;
    public static final int COLLAPSED = 2;

    protected ExpandState() {
    }
}
