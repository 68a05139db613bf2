/*
 * Draws one equal-width tab per page of a ViewPager, titled from its adapter, and a rounded dot
 * under the current tab. While the pager scrolls, the dot stretches toward the next tab and then
 * shrinks into it. setViewPager builds the tabs and makes this view the pager's page listener. The
 * scroll callbacks store position and offset for onDraw, and every page event is then passed on to
 * the delegate.
 */
package com.peltemex.xishiguanjia.view.lib.springindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Page indicator: one tab per page titled with the page title, and a dot that slides (stretching
 * between two tabs) as the pager scrolls. Tapping a tab turns to its page. Page events are passed
 * on to the listener set with setOnPageChangeListener.
 */
public class SpringIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener delegate;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position;
    private float offset;

    public SpringIndicator(Context context) {
        this(context, null);
    }

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        paint.setColor(0xFF77B900);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gets no tabs, and onDraw then draws nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        position = pager.getCurrentItem();
        // This takes the pager's single listener slot, so other code should listen through
        // setOnPageChangeListener here rather than on the pager.
        pager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float tab = (float) getWidth() / getChildCount();
        float radius = Math.min(tab, getHeight()) / 6;
        float cy = getHeight() - radius;
        float from = tab * position + tab / 2;
        // The head leads in the first half of a scroll and the tail catches up in the second. With
        // tab 100 and position 1, from is 150: at offset 0.25 head is 200 and tail 150, at 0.75
        // head is 250 and tail 200, and at 1 both meet at 250.
        float head = from + tab * Math.min(1f, offset * 2);
        float tail = from + tab * Math.max(0f, offset * 2 - 1);
        canvas.drawRoundRect(tail - radius, cy - radius, head + radius, cy + radius, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
        if (delegate != null) {
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (delegate != null) {
            delegate.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }
}
