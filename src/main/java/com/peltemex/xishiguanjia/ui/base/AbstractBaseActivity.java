/*
 * Base for screens that build themselves through a fixed template. onCreate sets the layout, hides
 * the action bar, then calls the subclass hooks in order: find views, attach listeners, load data.
 * Closing goes through finishActivity, which prefers a swipe-back animation when a delegate
 * exists.
 */
package com.peltemex.xishiguanjia.ui.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;

import com.peltemex.xishiguanjia.view.swipeback2.SwipeBackDelegate;
import com.peltemex.xishiguanjia.view.swipeback2.SwipeBackHelper;

public abstract class AbstractBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initViews, whose findViewById calls need the inflated layout.
        setContentView(getLayoutId());

        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        // Views must exist before bindListeners attaches to them, and initData runs last because
        // it may fill those views, as DemandWriteResultActivity does with its adapter.
        initViews();

        bindListeners();

        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to finishActivity instead of super.onKeyDown, so the same closing
        // animation is used as for in-app close buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * With a swipe-back delegate the page slides out via scrollToFinish; without one,
     * finishWithExitAnimation is used.
     */
    public final void finishActivity() {
        final SwipeBackDelegate swipeBackDelegate = SwipeBackHelper
                .getDelegate(AbstractBaseActivity.this);
        if (swipeBackDelegate == null) {
            finishWithExitAnimation();
        } else {
            swipeBackDelegate.scrollToFinish();
        }
    }

    /**
     * Does nothing when no swipe-back delegate is attached to this activity.
     */
    protected final void disableSwipeBack() {
        final SwipeBackDelegate swipeBackDelegate = SwipeBackHelper
                .getDelegate(AbstractBaseActivity.this);

        if (swipeBackDelegate != null) {
            swipeBackDelegate.setSwipeEnabled(false);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void bindListeners();

    protected abstract void initData();
}
