package com.peltemex.xishiguanjia.tip.help;

import android.view.Gravity;

/**
 * Where a guide bubble sits against its anchor (TOP, BOTTOM), and the names of the guide queues
 * that the screens run (DEFAULT, ORDER_LIST, SEQUENTIAL, ASSEMBLE_DETAIL).
 */
public final class TipPosition {
    public static final int TOP = Gravity.TOP;
    public static final int BOTTOM = Gravity.BOTTOM;

    public static final int DEFAULT = 0;
    public static final int ORDER_LIST = 1;
    public static final int SEQUENTIAL = 2;
    public static final int ASSEMBLE_DETAIL = 3;

    private TipPosition() {
    }
}
