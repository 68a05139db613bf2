/*
 * setViewPager rebuilds the strip from the pager's adapter: one centred TextView per page title,
 * with equal weight so the tabs share the width. It takes the pager's page change listener slot
 * with a PagerTabPageListener and colours the current tab. onDraw draws the underline from
 * currentPosition and currentPositionOffset, and updateIndicator scrolls the strip to keep a tab
 * centred. setViewPager must be called before the strip has any tabs or an underline to draw.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of page titles over a ViewPager, scrolling with it, with a line under the current title that
 * slides along as the pages are swiped. Tapping a title turns to its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF77B900;
    private static final int NORMAL_COLOR = 0xFF666666;
    /**
     * The single child of the scroll view; it holds only the tab TextViews, in page order.
     */
    private final LinearLayout tabsLayout;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    /**
     * Kept by setOnPageChangeListener; setViewPager puts the strip's own listener on the pager,
     * replacing any listener set on the pager before.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * currentPosition is the page whose tab carries the underline, and currentPositionOffset is
     * the fraction from 0 to 1 of the way to the next tab; onDraw reads both.
     */
    int currentPosition;
    float currentPositionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the strip's width when the tabs need no
        // scrolling.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        tabsLayout.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gets no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the pager field at tap time, so a tap turns whichever pager was set
                    // last.
                    PagerSlidingTabStrip.this.pager.setCurrentItem(page);
                }
            });
            // A zero width with weight 1 splits the row evenly, e.g. four tabs in 400 px get 100
            // px each.
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        pager.setOnPageChangeListener(new PagerTabPageListener(this));
        currentPosition = pager.getCurrentItem();
        selectTab(currentPosition);
    }

    public ViewGroup getTabsLayout() {
        return tabsLayout;
    }

    void selectTab(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            ((TextView) tabsLayout.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    int getLeftMargin(View child) {
        // The cast holds for the tabs built here, whose LinearLayout params carry margins.
        return ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).leftMargin;
    }

    int getRightMargin(View child) {
        return ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).rightMargin;
    }

    /**
     * Scrolls so the tab at position, moved on by offset pixels, stays in view.
     */
    void updateIndicator(int position, int offset) {
        View tab = tabsLayout.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at 600 that is 200 wide in a 400 px strip scrolls to 500;
            // results below 0 are clamped to 0.
            scrollTo(Math.max(0, tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsLayout.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsLayout.getChildAt(currentPosition + 1);
        if (next != null && currentPositionOffset > 0) {
            // The underline moves linearly towards the next tab: with offset 0.25, a tab at 0..100
            // and a next tab at 100..220 give 25..130.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // The underline is 3 dp thick, converted to pixels with the screen density, and sits on
        // the strip's bottom edge.
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
