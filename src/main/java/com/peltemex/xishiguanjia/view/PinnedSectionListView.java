package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose current section header stays pinned at the top while the section scrolls under
 * it; the next header pushes it up. Headers are the item view types that the adapter, a
 * SectionHeaderProvider, reports as pinned.
 */
public class PinnedSectionListView extends ListView {
    private View pinnedView;
    private int pinnedPosition = -1;
    private int pinnedType = -1;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SectionHeaderProvider provider() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SectionHeaderProvider ? (SectionHeaderProvider) adapter : null;
    }

    private boolean isHeader(int position) {
        SectionHeaderProvider provider = provider();
        return provider != null && position >= 0 && position < getAdapter().getCount()
                && provider.isItemViewTypePinned(getAdapter().getItemViewType(position));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int first = getFirstVisiblePosition();
        int header = first;
        while (header >= 0 && !isHeader(header)) {
            header--;
        }
        if (header < 0 || getChildCount() == 0) {
            return;
        }
        // The header's own row at the very top needs no copy.
        if (header == first && getChildAt(0).getTop() >= getPaddingTop()) {
            return;
        }
        if (header != pinnedPosition || pinnedView == null) {
            int type = getAdapter().getItemViewType(header);
            pinnedView = getAdapter().getView(header, type == pinnedType ? pinnedView : null, this);
            pinnedPosition = header;
            pinnedType = type;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY);
            pinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        int top = getPaddingTop();
        // The next header, once it reaches the pinned one, pushes it up.
        for (int i = 1; i < getChildCount(); i++) {
            if (isHeader(first + i)) {
                int nextTop = getChildAt(i).getTop();
                if (nextTop < top + pinnedView.getHeight()) {
                    top = nextTop - pinnedView.getHeight();
                }
                break;
            }
        }
        int save = canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight());
        canvas.translate(getPaddingLeft(), top);
        pinnedView.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Rows may have changed: the pinned copy is bound again on the next draw.
        pinnedPosition = -1;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedView = null;
        pinnedPosition = -1;
        pinnedType = -1;
        super.setAdapter(adapter);
    }
}
