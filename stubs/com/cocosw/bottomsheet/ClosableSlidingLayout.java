/* Stand-in for cocosw BottomSheet's ClosableSlidingLayout (1.1.1 is not served; in the served 1.2.0 it is package-private):
 * a layout whose target view follows a downward drag; let go below a third of its height it reports
 * closed (when swipeable), and an upward drag reports opened. */
package com.cocosw.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ClosableSlidingLayout extends FrameLayout {
    public interface SlideListener {
        void onClosed();

        void onOpened();
    }

    /** The view that slides. */
    public View mTarget;
    /** Whether a drag down may close. */
    public boolean swipeable = true;

    private final int touchSlop;
    private SlideListener slideListener;
    private float downY;

    public ClosableSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideListener(SlideListener listener) {
        slideListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        float dy = event.getY() - downY;
        return mTarget != null && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && (dy > touchSlop && swipeable || dy < -touchSlop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTarget == null) {
            return false;
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (swipeable) {
                    mTarget.setTranslationY(Math.max(0, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                mTarget.setTranslationY(0);
                if (slideListener != null && swipeable && dy > mTarget.getHeight() / 3f) {
                    slideListener.onClosed();
                } else if (slideListener != null && dy < -touchSlop) {
                    slideListener.onOpened();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mTarget.setTranslationY(0);
                return true;
            default:
                return true;
        }
    }
}
