/*
 * Ties Rx subscriptions to the activity lifetime: subscriptions added while the activity is alive
 * are all unsubscribed in onDestroy, and views are unbound there too.
 */
package com.peltemex.xishiguanjia.ui.base;

import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends SwipeBackActivity {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * A null subscription, or one added after the composite was unsubscribed, is only logged and
     * dropped.
     */
    public final void addSubscription(Subscription s) {
        if (s == null) {
            DebugLog.debug("参数不可为空");
        } else if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.add(s);
        } else {
            DebugLog.debug("您已经取消了此Activity的绑定");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops pending callbacks from reaching a destroyed activity.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }

        ButterKnife.unbind(this);
    }
}
