/*
 * Scrolling is driven by scrollOffset: touches reach handleDown, pullEdge and handleFling, a fling
 * is run by a Scroller, and each change asks for a layout. onLayout is where the list really
 * moves: it turns the change in scroll since the last layout into a shift of the children, drops
 * children that left the view into a recycle queue, adds adapter views at either side until the
 * width is filled, and clamps the scroll to the content once the last item has been seen. Adapter
 * changes only set dataChanged, which the next layout turns into a rebuild at the same scroll.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;

/**
 * A list laid out left to right that scrolls and flings sideways. Only the visible items are
 * children; firstVisibleIndex is the adapter position of the first one. Taps and long presses on
 * items go to the item listeners (HorizontalListGestureListener); pulling past either end glows.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    /** The scroll x to show on the next layout. */
    int scrollOffset;
    private int currentX;
    int firstVisibleIndex;
    /**
     * -1 means no item has been added yet; it is the adapter position of the last child.
     */
    private int lastVisibleIndex = -1;
    /** Left of the first child. */
    private int displayOffset;
    /**
     * Stays Integer.MAX_VALUE until the last item is laid out, so until then flings and clamping
     * have no right limit.
     */
    private int maxX = Integer.MAX_VALUE;
    /** Whether the last item has been laid out, so maxX is the real end of the content. */
    boolean rightEdgeKnown;
    boolean dataChanged;
    /** Set when a touch only stopped a fling, so it must not count as a tap. */
    boolean blockTouch;
    View.OnClickListener onClickListener;
    final GestureDetector gestureDetector;
    private final Scroller scroller;
    private final EdgeEffect leftEdge;
    private final EdgeEffect rightEdge;
    private final HorizontalListDataObserver dataObserver = new HorizontalListDataObserver(this);
    /**
     * Views removed by removeItem, offered back to the adapter as convert views by addItem.
     */
    private final ArrayDeque<View> recycled = new ArrayDeque<View>();
    private int scrollState = ScrollState.SCROLL_IDLE;
    private View pressedChild;
    /**
     * selection is what getSelectedView reports; pendingSelection is consumed by the next layout,
     * which scrolls to it and then resets it to -1.
     */
    private int selection = -1;
    private int pendingSelection = -1;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        leftEdge = new EdgeEffect(context);
        rightEdge = new EdgeEffect(context);
        gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this, (byte) 0));
        setOnTouchListener(new HorizontalListTouchListener(this));
        setWillNotDraw(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so its later changes no longer mark this list as
        // changed.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        clearState();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // Maps an adapter position to a child index; e.g. selection 7 with firstVisibleIndex 5
        // gives child 2, and a selection that is not on screen gives null.
        int index = selection - firstVisibleIndex;
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    /**
     * Selects the item and scrolls just enough to show it whole.
     */
    @Override
    public void setSelection(int position) {
        selection = position;
        pendingSelection = position;
        requestLayout();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Forgets all items and the scroll, as for a new adapter.
     */
    void clearState() {
        removeAllViewsInLayout();
        recycled.clear();
        firstVisibleIndex = 0;
        lastVisibleIndex = -1;
        displayOffset = 0;
        currentX = 0;
        scrollOffset = 0;
        maxX = Integer.MAX_VALUE;
        rightEdgeKnown = false;
    }

    /**
     * Stops a fling in progress and releases a pressed item.
     */
    void resetScroll() {
        scroller.forceFinished(true);
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }

    void setCurrentScrollState(int state) {
        scrollState = state;
    }

    /**
     * Index of the child under the point, or -1.
     */
    int getChildIndex(int x, int y) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(rect);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    boolean handleDown(MotionEvent e) {
        // A down that lands while a fling is still running only stops the fling: it presses no
        // item and sets blockTouch so the lift is not taken as a tap.
        blockTouch = !scroller.isFinished();
        resetScroll();
        setCurrentScrollState(ScrollState.SCROLL_IDLE);
        if (!blockTouch) {
            int index = getChildIndex((int) e.getX(), (int) e.getY());
            if (index >= 0) {
                pressedChild = getChildAt(index);
                pressedChild.setPressed(true);
            }
        }
        return true;
    }

    boolean handleFling(float velocityX) {
        // The velocity is negated because moving the finger right scrolls back towards the start;
        // the fling's right bound is maxX once known, otherwise unbounded.
        scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, rightEdgeKnown ? maxX : Integer.MAX_VALUE, 0, 0);
        setCurrentScrollState(ScrollState.SCROLL_FLING);
        requestLayout();
        return true;
    }

    /**
     * A drag of dx pixels: past either end of the content it pulls that end's glow.
     */
    void pullEdge(int dx) {
        // Before the first layout the width is 0, and the pull fraction below would divide by it.
        if (getWidth() == 0) {
            return;
        }
        if (scrollOffset < 0) {
            // The pull is given as a fraction of the width: dragging 72 px on a 720 px wide list
            // pulls 0.1.
            leftEdge.onPull((float) Math.abs(dx) / getWidth());
        } else if (rightEdgeKnown && scrollOffset > maxX) {
            rightEdge.onPull((float) Math.abs(dx) / getWidth());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A lift that starts a fling leaves the fling state alone; layout sets it back to idle
            // when the scroller ends.
            if (scroller.isFinished()) {
                setCurrentScrollState(ScrollState.SCROLL_IDLE);
            }
            if (pressedChild != null) {
                pressedChild.setPressed(false);
                pressedChild = null;
            }
            leftEdge.onRelease();
            rightEdge.onRelease();
            // Redraws so the released glows can fade out.
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height the list takes the height of item 0 plus padding, capped by an
        // AT_MOST limit; e.g. a 120 px item with 8 px padding on each side under AT_MOST 100 gives
        // 100.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            View first = adapter.getView(0, null, this);
            measureChild(first);
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private void measureChild(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Items without layout params wrap their width and fill the height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params);
        }
        // Before the first layout getHeight() is 0, so a MATCH_PARENT item is measured unspecified
        // rather than at a zero height.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : params.height == ViewGroup.LayoutParams.MATCH_PARENT && height > 0
                        ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Only a positive width is honoured exactly; MATCH_PARENT and WRAP_CONTENT widths are both
        // measured unspecified, at the item's own width.
        int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    private View addItem(int position, int index) {
        // The queue keeps no view types, so a recycled view is offered only when the adapter has a
        // single type.
        View convert = adapter.getViewTypeCount() == 1 ? recycled.poll() : null;
        View child = adapter.getView(position, convert, this);
        measureChild(child);
        addViewInLayout(child, index, child.getLayoutParams(), true);
        return child;
    }

    private void removeItem(int index) {
        View child = getChildAt(index);
        removeViewInLayout(child);
        recycled.offer(child);
    }

    /** Left edge of an item in content coordinates, measuring the items before it. */
    private int itemLeft(int position) {
        int left = 0;
        // Every earlier item is built and measured with no convert view, so the cost grows with
        // the position.
        for (int i = 0; i < position; i++) {
            View view = adapter.getView(i, null, this);
            measureChild(view);
            left += view.getMeasuredWidth();
        }
        return left;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adapter == null) {
            return;
        }
        invalidate();
        if (dataChanged) {
            // The rebuild keeps the last applied scroll: clearState zeroes it, so it is restored,
            // and the items are laid out again from position 0 at that scroll.
            int keep = currentX;
            clearState();
            scrollOffset = keep;
            dataChanged = false;
        }
        if (pendingSelection >= 0 && pendingSelection < adapter.getCount()) {
            int left = itemLeft(pendingSelection);
            View item = adapter.getView(pendingSelection, null, this);
            measureChild(item);
            // Scrolls only as far as needed to show the whole item: an item at 500 that is 120
            // wide in a 480 px list scrolled to 0 sets scrollOffset to 140; an item left of the
            // view aligns its left edge to the view's left.
            if (left + item.getMeasuredWidth() - scrollOffset > getWidth()) {
                scrollOffset = left + item.getMeasuredWidth() - getWidth();
            }
            if (left < scrollOffset) {
                scrollOffset = left;
            }
        }
        pendingSelection = -1;
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        // Clamping also ends a fling, so one that runs past either end stops there.
        if (scrollOffset < 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        } else if (rightEdgeKnown && scrollOffset > maxX) {
            scrollOffset = maxX;
            scroller.forceFinished(true);
        }
        // The first child's new left is its old left shifted by the change in scroll since the
        // last layout: displayOffset -30, currentX 100 and scrollOffset 150 give -80.
        int left = displayOffset + currentX - scrollOffset;
        // Leading children whose right edge is at or left of 0 are recycled and the first index
        // moves on.
        while (getChildCount() > 0 && left + getChildAt(0).getMeasuredWidth() <= 0) {
            left += getChildAt(0).getMeasuredWidth();
            removeItem(0);
            firstVisibleIndex++;
        }
        int right = left;
        for (int i = 0; i < getChildCount(); i++) {
            right += getChildAt(i).getMeasuredWidth();
        }
        // Trailing children whose left edge is at or past the width are recycled in the same way.
        while (getChildCount() > 0 && right - getChildAt(getChildCount() - 1).getMeasuredWidth() >= getWidth()) {
            right -= getChildAt(getChildCount() - 1).getMeasuredWidth();
            removeItem(getChildCount() - 1);
            lastVisibleIndex--;
        }
        while (right < getWidth() && lastVisibleIndex + 1 < adapter.getCount()) {
            lastVisibleIndex++;
            right += addItem(lastVisibleIndex, -1).getMeasuredWidth();
            if (lastVisibleIndex == adapter.getCount() - 1) {
                // Once the last item is added, the furthest scroll is the one that puts its right
                // edge at the view's right edge: scrollOffset 200, right 900 and width 720 give
                // maxX 380; content narrower than the view gives 0.
                maxX = Math.max(0, scrollOffset + right - getWidth());
                rightEdgeKnown = true;
            }
        }
        // Items are added before the first child until its left edge reaches 0 or position 0 is
        // shown.
        while (left > 0 && firstVisibleIndex > 0) {
            firstVisibleIndex--;
            left -= addItem(firstVisibleIndex, 0).getMeasuredWidth();
        }
        displayOffset = left;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // Records the scroll these positions were laid out for; the next layout measures its shift
        // from it.
        currentX = scrollOffset;
        if (!scroller.isFinished()) {
            // While the scroller still runs, a HorizontalListLayoutRunnable is posted; once it has
            // stopped, a fling state goes back to idle.
            post(new HorizontalListLayoutRunnable(this));
        } else if (scrollState == ScrollState.SCROLL_FLING) {
            setCurrentScrollState(ScrollState.SCROLL_IDLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (!leftEdge.isFinished()) {
            int save = canvas.save();
            // The glow is rotated a quarter turn so it stands along the left edge; its size is
            // given as the inner height by the width because the axes are swapped.
            canvas.rotate(270);
            canvas.translate(-height - getPaddingTop(), 0);
            leftEdge.setSize(height, getWidth());
            if (leftEdge.draw(canvas)) {
                invalidate();
            }
            canvas.restoreToCount(save);
        }
        if (!rightEdge.isFinished()) {
            int save = canvas.save();
            // The right glow is rotated the other way and moved right by the list's width, so it
            // stands along the right edge.
            canvas.rotate(90);
            canvas.translate(getPaddingTop(), -getWidth());
            rightEdge.setSize(height, getWidth());
            if (rightEdge.draw(canvas)) {
                invalidate();
            }
            canvas.restoreToCount(save);
        }
    }
}
