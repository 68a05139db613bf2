/*
 * Builds one TextView tab per adapter page in a LinearLayout inside the scroll view, then paints
 * the indicator, underline and dividers itself in onDraw. setViewPager must come first: it
 * installs the strip's page listener and builds the tabs, and notifyDataSetChanged reads pager
 * without a null check. currentPosition and currentPositionOffset place the indicator,
 * selectedPosition picks the tab in the selected colour, and scrollToChild moves the strip.
 * Setters for colours and heights used in onDraw only repaint, while text size, text colour and
 * background setters restyle the existing tabs.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs of page titles over a ViewPager: the strip scrolls with the pages, an indicator line slides
 * under the current tab over a full-width underline, dividers separate the tabs, and the selected
 * tab's text takes the selected colour. Page events are passed on to the delegate listener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    ViewPager pager;
    ViewPager.OnPageChangeListener delegatePageListener;
    final LinearLayout tabsContainer;
    int currentPosition;
    float currentPositionOffset;
    int selectedPosition;
    /**
     * This is the listener set on the pager. The caller's listener is kept in
     * delegatePageListener, because ViewPager.setOnPageChangeListener holds only one listener.
     */
    private final ViewPager.OnPageChangeListener pageListener = new PagerPageChangeListener(this, (byte) 0);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shouldExpand;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerWidth;
    private int tabPadding;
    private int textSize;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    private int tabBackground;
    private int lastScrollX;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab container to at least the strip's width, so weighted
        // tabs can share the full width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default. Without this line the indicator, underline and
        // dividers are never painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Defaults are turned into pixels at this screen's density; 8 dp at density 2 is 16 px.
        // The text size also follows the user's font scale because it is given in sp.
        indicatorHeight = dp(8);
        underlineHeight = dp(2);
        dividerWidth = dp(1);
        tabPadding = dp(24);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    private int dp(float value) {
        // The result is cast down to int, so 1 dp at density 1.5 gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.setOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch. A null adapter leaves the strip empty, and each click
        // listener keeps its own tab index.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            // When expanding, each tab gets width 0 and weight 1, so all tabs split the width
            // equally. Otherwise each tab wraps its title and gets side padding later.
            tabsContainer.addView(tab, i, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Taken from the pager so the correct tab is coloured right after a rebuild.
        selectedPosition = pager.getCurrentItem();
        updateTabStyles();
        // Tab positions are only known after layout, so that work waits for a global layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new PagerStripLayoutListener(this));
    }

    void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setBackgroundResource(tabBackground);
            // Side padding applies only to wrapping tabs, since expanded tabs are sized by weight.
            tab.setPadding(shouldExpand ? 0 : tabPadding, 0, shouldExpand ? 0 : tabPadding, 0);
            // textSize already holds pixels, so the unit must be PX to avoid scaling it twice.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    /**
     * Scrolls the strip so the tab at position, moved on by offset pixels, sits a little from the
     * left edge.
     */
    void scrollToChild(int position, int offset) {
        // With no tabs or a position past the last tab, nothing scrolls.
        if (tabsContainer.getChildCount() == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Any tab but the very start is pulled 52 dp in from the left edge. For tab 2 with left
        // 300 px, offset 0 and density 2: 300 - 104 = 196.
        if (position > 0 || offset > 0) {
            newScrollX -= dp(52);
        }
        // Skips scrollTo when the target has not changed since the last call.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or while there are no tabs.
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        View current = tabsContainer.getChildAt(currentPosition);
        if (current != null) {
            float left = current.getLeft();
            float right = current.getRight();
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Blends toward the next tab while a swipe is under way. With offset 0.25, current
            // 0–100 and next 100–220, the indicator spans 25–130.
            if (currentPositionOffset > 0f && next != null) {
                left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
                right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
            }
            paint.setColor(indicatorColor);
            canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        }
        paint.setColor(underlineColor);
        // The underline spans the whole container, including tabs scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(dividerColor);
        int dividerPadding = dp(12);
        // Draws one divider fewer than there are tabs, on each tab's right edge, inset 12 dp from
        // top and bottom.
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + dividerWidth, height - dividerPadding, paint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    /**
     * The value must already be in pixels.
     */
    public void setTextSize(int textSizePx) {
        textSize = textSizePx;
        updateTabStyles();
    }

    public void setIndicatorColorResource(int resId) {
        // resId is a colour resource id, not a colour value.
        indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        tabBackground = resId;
        updateTabStyles();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast needs the state made by onSaveInstanceState. Only currentPosition is restored;
        // selectedPosition is not.
        TabStripSavedState savedState = (TabStripSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        TabStripSavedState savedState = new TabStripSavedState(super.onSaveInstanceState());
        savedState.currentPage = currentPosition;
        return savedState;
    }
}
