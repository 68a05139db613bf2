/*
 * Draws a progress strip of equal bars, one per page, with gaps between them, and reports taps as
 * page positions. The owner sets pageCount and currentPage, and each setter invalidates the view
 * so the next draw shows the change.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of one bar per wizard page: the pages before the current one and the current one are
 * drawn in the theme colour, the later ones in grey. Tapping a bar selects its page.
 */
public class StepPagerStrip extends View {

    /**
     * Told which page's bar was tapped.
     */
    public interface OnPageSelectedListener {
        void onPageStripSelected(int position);
    }

    private int pageCount;
    private int currentPage;
    private OnPageSelectedListener onPageSelectedListener;
    private final Paint donePaint = new Paint();
    private final Paint todoPaint = new Paint();
    private final int barHeight;
    private final int gap;

    public StepPagerStrip(Context context) {
        this(context, null);
    }

    public StepPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the bar is 8 px high and the gap 4 px; the int cast drops fractions, so
        // density 1.5 gives 6 and 3.
        barHeight = (int) (4 * density);
        gap = (int) (2 * density);
        donePaint.setColor(0xFFE8473F);
        todoPaint.setColor(0xFFCCCCCC);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.onPageSelectedListener = listener;
    }

    public void setPageCount(int count) {
        this.pageCount = count;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height covers the bar, the vertical padding and four gaps: 8 + 0 + 16 = 24 px at
        // density 2 with no padding.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(barHeight + getPaddingTop() + getPaddingBottom() + 4 * gap, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This check also keeps the bar-width division below from dividing by zero.
        if (pageCount <= 0) {
            return;
        }
        // For example, 300 px wide, no padding, 3 pages and a gap of 4 give (300 - 8) / 3 ≈ 97.3
        // px per bar, with bar 1 starting at 101.3.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - (pageCount - 1) * gap) / (float) pageCount;
        float top = (getHeight() - barHeight) / 2f;
        for (int i = 0; i < pageCount; i++) {
            float left = getPaddingLeft() + i * (width + gap);
            canvas.drawRect(left, top, left + width, top + barHeight, i <= currentPage ? donePaint : todoPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && pageCount > 0) {
            if (onPageSelectedListener != null) {
                // The padded width is split into equal slices, ignoring the gaps: x = 150 on 300
                // px with 3 pages gives 1. Taps outside the range are clamped to 0..pageCount-1.
                int position = (int) ((event.getX() - getPaddingLeft()) * pageCount
                        / Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight()));
                onPageSelectedListener.onPageStripSelected(Math.max(0, Math.min(pageCount - 1, position)));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
