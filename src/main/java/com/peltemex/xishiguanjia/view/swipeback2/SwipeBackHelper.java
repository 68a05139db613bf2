package com.peltemex.xishiguanjia.view.swipeback2;

import android.app.Activity;

/**
 * Gives each activity at most one SwipeBackDelegate: getInstance attaches one (the screen can
 * then be swiped away from its left edge), getDelegate finds it, or null when none is attached.
 */
public final class SwipeBackHelper {

    private SwipeBackHelper() {
    }

    public static SwipeBackDelegate getInstance(Activity activity) {
        SwipeBackDelegate delegate = SwipeBackDelegate.find(activity);
        return delegate != null ? delegate : new SwipeBackDelegate(activity);
    }

    public static SwipeBackDelegate getDelegate(Activity activity) {
        return SwipeBackDelegate.find(activity);
    }
}
