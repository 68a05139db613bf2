package com.peltemex.xishiguanjia.view.lib;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * Makes the activity opaque again after an edge touch that did not become a swipe (the reverse of
 * the translucency set when the touch began), and marks the reset as done.
 */
final class ResetRunnable implements Runnable {
    private final SwipeFrameLayout layout;

    ResetRunnable(SwipeFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(layout.activity);
        } catch (Throwable e) {
        }
        layout.r = null;
    }
}
