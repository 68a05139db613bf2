package com.peltemex.xishiguanjia.view.swipeback;

import android.app.Activity;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.view.swipeback2.SwipeBackHelper;

/**
 * Base of the screens that can be swiped back. The fragment, user, string and refresh helpers
 * come from BaseFragmentActivity; closing goes through finishWithExitAnimation.
 */
public class SwipeBackActivity extends BaseFragmentActivity {

    /**
     * Attaches swipe-back to this screen; called once its content view is set.
     */
    protected final void initSwipeBack() {
        SwipeBackHelper.getInstance(this);
    }

    /**
     * Title and right-hand texts of the screen's own title bar (views viewTitle and viewRight).
     */
    public static void setTitleText(Activity activity, CharSequence text) {
        ((TextView) activity.findViewById(R.id.viewTitle)).setText(text);
    }

    public static void setTitleText(Activity activity, int resId) {
        ((TextView) activity.findViewById(R.id.viewTitle)).setText(resId);
    }

    public static void setRightText(Activity activity, int resId) {
        ((TextView) activity.findViewById(R.id.viewRight)).setText(resId);
    }
}
