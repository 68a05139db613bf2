/* Stand-in for SlidingMenu (not served): takes over an activity's content and keeps a menu view behind it on the
 * left; a drag to the right that starts at the content's left margin opens the menu, a drag back to the left or a
 * tap on the content that is left showing closes it. */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    private final FrameLayout above;
    private final int touchSlop;
    private final int marginWidth;
    private View menu;
    private int behindOffset;
    private boolean slidingEnabled = true;
    private boolean open;
    private boolean dragging;
    private float downX;
    private OnOpenListener onOpenListener;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (48 * getResources().getDisplayMetrics().density);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only a menu on the left side is kept. */
    public void setMode(int mode) {
    }

    /** Only a drag from the content's margin opens the menu. */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        menu.setVisibility(open ? VISIBLE : INVISIBLE);
        addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyMenuWidth();
    }

    /** How much of the content stays showing beside the open menu. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        applyMenuWidth();
    }

    /** Moves the activity's content into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
        if (!enabled) {
            show(false);
        }
    }

    public void setOnOpenListener(OnOpenListener listener) {
        onOpenListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMenuWidth();
        above.setTranslationX(open ? menuWidth() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!slidingEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // A touch on the content beside the open menu closes it.
                return open && downX >= menuWidth();
            case MotionEvent.ACTION_MOVE:
                dragging = startsDrag(event.getX() - downX);
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slidingEnabled) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return open && downX >= menuWidth() || downX <= marginWidth;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || startsDrag(dx);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    show(open ? dx > -menuWidth() / 3f : dx > menuWidth() / 3f);
                } else if (open) {
                    show(false);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean startsDrag(float dx) {
        return open ? dx < -touchSlop : downX <= marginWidth && dx > touchSlop;
    }

    private void show(boolean showMenu) {
        boolean opening = showMenu && !open;
        open = showMenu;
        if (menu != null) {
            menu.setVisibility(showMenu ? VISIBLE : INVISIBLE);
        }
        above.setTranslationX(showMenu ? menuWidth() : 0);
        if (opening && onOpenListener != null) {
            onOpenListener.onOpen();
        }
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void applyMenuWidth() {
        if (menu != null && getWidth() > 0) {
            menu.getLayoutParams().width = menuWidth();
            menu.requestLayout();
        }
    }
}
