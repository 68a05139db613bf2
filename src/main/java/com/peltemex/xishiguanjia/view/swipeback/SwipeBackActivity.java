package com.peltemex.xishiguanjia.view.swipeback;

import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.view.swipeback2.SwipeBackHelper;

/**
 * Base of the screens that can be swiped back. The fragment, user, string, title and refresh
 * helpers come from BaseFragmentActivity; closing goes through finishWithExitAnimation.
 */
public class SwipeBackActivity extends BaseFragmentActivity {

    /**
     * Attaches swipe-back to this screen; called once its content view is set.
     */
    protected final void initSwipeBack() {
        SwipeBackHelper.getInstance(this);
    }
}
