/*
 * Wraps an activity's content in a SwipeLayer so the page can be dragged right from its left edge.
 * The layer takes a touch that starts within 25 dp of the edge and moves right by more than half
 * that distance, then follows the finger. On release the page either slides back or goes through
 * scrollToFinish, which finishes the activity without a transition. The layer holds its delegate,
 * which is how find recognises one already attached.
 */
package com.peltemex.xishiguanjia.view.swipeback2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-back of one activity: its content is wrapped in a layer that follows a drag started at the
 * left edge. Let go past a third of the width (or scrollToFinish) and the content slides out and
 * the activity finishes; otherwise it slides back.
 */
public final class SwipeBackDelegate {
    private static final long SLIDE_MILLIS = 250;
    private final Activity activity;
    private final SwipeLayer layer;
    private boolean swipeEnabled = true;

    SwipeBackDelegate(Activity activity) {
        this.activity = activity;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        layer = new SwipeLayer(activity);
        if (content != null) {
            // Children are always taken from index 0 because each removal shifts the rest down;
            // each keeps its own layout params.
            while (content.getChildCount() > 0) {
                View child = content.getChildAt(0);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                content.removeViewAt(0);
                layer.addView(child, params);
            }
            content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The delegate attached to the activity's content, or null.
     */
    static SwipeBackDelegate find(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // This matches the shape the constructor leaves: the layer as the only child of the
        // content view.
        if (content != null && content.getChildCount() == 1 && content.getChildAt(0) instanceof SwipeLayer) {
            return ((SwipeLayer) content.getChildAt(0)).delegate();
        }
        return null;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * Slides the content out to the right, then finishes the activity.
     */
    public void scrollToFinish() {
        int width = layer.getWidth();
        // A width of 0 means the layer has not been laid out yet, so there is nothing to slide.
        if (width == 0) {
            finish();
            return;
        }
        layer.animate().translationX(width).setDuration(SLIDE_MILLIS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        }).start();
    }

    private void finish() {
        activity.finish();
        // Passing 0, 0 skips the window's exit animation, since the content has already slid away.
        activity.overridePendingTransition(0, 0);
    }

    private final class SwipeLayer extends FrameLayout {
        private final float edge;
        private float downX = -1;
        private boolean dragging;

        SwipeLayer(Context context) {
            super(context);
            edge = 25 * context.getResources().getDisplayMetrics().density;
        }

        SwipeBackDelegate delegate() {
            return SwipeBackDelegate.this;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!swipeEnabled) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // getX checks the edge in the layer's own coordinates, while the raw screen X
                    // is stored because the layer's translation shifts its own coordinates during
                    // a drag. -1 marks a touch that cannot start a swipe.
                    downX = ev.getX() <= edge ? ev.getRawX() : -1;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downX >= 0 && ev.getRawX() - downX > edge / 2) {
                        dragging = true;
                    }
                    break;
            }
            // Once this returns true, the children get a cancel and the rest of the gesture comes
            // to onTouchEvent.
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging) {
                // A touch that no child took: it becomes a drag like in onInterceptTouchEvent.
                onInterceptTouchEvent(ev);
                if (!dragging) {
                    // Claiming an edge touch keeps the following moves coming here even when no
                    // child took it.
                    return downX >= 0 && swipeEnabled;
                }
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    setTranslationX(Math.max(0, ev.getRawX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // On a layer 1080 px wide, letting go past 360 px finishes the activity.
                    if (getTranslationX() > getWidth() / 3f) {
                        scrollToFinish();
                    } else {
                        // Clearing the listener stops one left over from an earlier finishing
                        // slide from firing on this return slide.
                        animate().translationX(0).setDuration(SLIDE_MILLIS).setListener(null).start();
                    }
                    break;
            }
            return true;
        }
    }
}
