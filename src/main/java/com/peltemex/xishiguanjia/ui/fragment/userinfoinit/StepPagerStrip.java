package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Strip of one tab per wizard page: pages before the current one are drawn as done, the current
 * one highlighted, the rest plain. Tapping a tab reports its page to the listener.
 */
public class StepPagerStrip extends View {
    private static final int DONE_COLOR = 0xFF77B900;
    private static final int CURRENT_COLOR = 0xFF3399FF;
    private static final int NEXT_COLOR = 0xFFCCCCCC;
    private int pageCount;
    private int currentPage;
    private OnPageSelectedListener onPageSelectedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnPageSelectedListener {
        void onPageStripSelected(int position);
    }

    public StepPagerStrip(Context context) {
        this(context, null);
    }

    public StepPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        onPageSelectedListener = listener;
    }

    public void setPageCount(int count) {
        pageCount = count;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        float gap = 4 * getResources().getDisplayMetrics().density;
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (pageCount - 1)) / pageCount;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i < currentPage ? DONE_COLOR : i == currentPage ? CURRENT_COLOR : NEXT_COLOR);
            float left = getPaddingLeft() + i * (width + gap);
            canvas.drawRect(left, getPaddingTop(), left + width, getHeight() - getPaddingBottom(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pageCount > 0 && onPageSelectedListener != null) {
            int position = (int) ((event.getX() - getPaddingLeft()) / (getWidth() - getPaddingLeft() - getPaddingRight())
                    * pageCount);
            if (position >= 0 && position < pageCount) {
                onPageSelectedListener.onPageStripSelected(position);
            }
        }
        return true;
    }
}
