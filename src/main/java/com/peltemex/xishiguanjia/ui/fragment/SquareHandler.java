package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler through which the old square posts its loads.
 */
final class SquareHandler extends Handler {
    private SquareFragment fragment;

    SquareHandler(SquareFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }
}
