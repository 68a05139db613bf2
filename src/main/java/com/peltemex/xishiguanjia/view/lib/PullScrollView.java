/*
 * Wraps a scroll view whose first child is the content and whose header is supplied through
 * setHeader. When the user drags down while scrolled to the top, the content is laid out lower by
 * half the drag and the header by a quarter, and the base ScrollView gets no touches. On ACTION_UP
 * both are laid back at their saved bounds with 200 ms slide animations. Header bounds are
 * captured on ACTION_DOWN and content bounds on the first moved event, while pullState records
 * whether the gesture is pulling up, pulling down or undecided.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.peltemex.xishiguanjia.R;

/**
 * 可拖动的ScrollView
 */
public class PullScrollView extends ScrollView {
    // 原始
    private Rect originalContentRect = new Rect();
    private View header;
    private View content;
    /**
     * When true, onTouchEvent returns without calling the ScrollView, so the view does not scroll
     * while the content is pulled.
     */
    private boolean consumeTouch = false;
    /**
     * Y at ACTION_DOWN, or where the scroll reached the top mid-gesture; each move measures from
     * here, so offset is the total drag, not a per-event step.
     */
    private float lastTouchY;
    private boolean contentMoved = false;
    /**
     * Set by onScrollChanged when the scroll reaches 0 and cleared by the next move, which then
     * rebases lastTouchY so the pull starts from where the top was hit.
     */
    private boolean atTop = false;
    private int pullState = 3;// 1：上拉；2：下拉；3：默认
    private int headerTop;
    private int headerBottom;
    private int currentHeaderTop;
    private int currentHeaderBottom;
    private int headerMaxOffset;
    private eu.janmuller.android.simplecropimage.OnTurnListener onTurnListener;

    public PullScrollView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Turns off the platform overscroll effect so only this view's own pull effect shows.
        setOverScrollMode(OVER_SCROLL_NEVER);

        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs,
                    R.styleable.PullScrollView);
            if (arr != null) {
                @SuppressWarnings("unused")
                float scrollHeight = arr.getDimension(
                        1, -1);
                headerMaxOffset = (int) arr.getDimension(
                        2, -1);// content顶部相对header底部的偏移
                arr.recycle();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is moved; with no children, content stays null and onTouchEvent
            // skips the pull handling.
            content = getChildAt(0);// 需要移动的内容
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
            // header is dereferenced here, so setHeader must be called before the first touch.
            currentHeaderTop = headerTop = header.getTop();
            currentHeaderBottom = headerBottom = header.getBottom();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (getScrollY() == 0) {
            atTop = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {// 移动
                    if (getScrollY() == 0) {// 滚动到顶部
                        // At the top the direction is decided again on each move, so one gesture
                        // can switch between pulling up and pulling down.
                        pullState = 3;// 先暂时回到默认状态
                        if (atTop) {
                            atTop = false;
                            this.lastTouchY = event.getY();
                        }

                    }
                    float rawY = event.getY();
                    float offset = rawY - lastTouchY;
                    // The first nonzero offset after a reset fixes the direction; an offset of 0
                    // leaves the state at 3.
                    if (offset < 0 && pullState == 3) {// 上拉:当前默认状态及滑动方向是向上
                        pullState = 1;
                    } else if (offset > 0 && pullState == 3) {// 下拉：当前默认状态及滑动方向是向下
                        pullState = 2;
                    }

                    // Pulling up leaves the content alone and hands the event to ScrollView, which
                    // scrolls normally.
                    if (pullState == 1) {// 上拉，不移动内容

                        if (!(offset < 0)) {
                            offset = 0;
                        }

                        contentMoved = false;
                        consumeTouch = false;
                    } else if (pullState == 2) {// 下拉

                        // At scroll 0 any positive offset passes and the pull starts; when
                        // scrolled further down than the drag distance, ScrollView keeps scrolling
                        // instead.
                        if (getScrollY() <= offset) {
                            consumeTouch = true;
                            contentMoved = true;
                        }
                        if (offset < 0) {
                            offset = 0;
                        }
                    }

                    if (contentMoved) {
                        // Saved only on the first moved event of a gesture, so every later event
                        // offsets from the resting layout.
                        if (originalContentRect.isEmpty()) {
                            originalContentRect.set(content.getLeft(),
                                    content.getTop(), content.getRight(),
                                    content.getBottom());
                        }
                        // 移动header
                        currentHeaderTop = (int) (headerTop + offset * 0.5f * 0.5f);
                        currentHeaderBottom = (int) (headerBottom + offset
                                * 0.5f * 0.5f);

                        // 移动content
                        int newContentTop = (int) (originalContentRect.top + offset * 0.5f);
                        int newContentBottom = (int) (originalContentRect.bottom + offset * 0.5f);
                        // With the header bottom at 300 and headerMaxOffset 40, the content moves
                        // only while its new top is at most 260; otherwise both keep their last
                        // layout.
                        if (newContentTop <= currentHeaderBottom
                                - headerMaxOffset) {// 不超出header底部时才移动
                            content.layout(originalContentRect.left,
                                    newContentTop, originalContentRect.right,
                                    newContentBottom);
                            header.layout(header.getLeft(), currentHeaderTop,
                                    header.getRight(), currentHeaderBottom);
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {// 抬手
                    if (!originalContentRect.isEmpty() && contentMoved) {
                        TranslateAnimation headerAnimation = new TranslateAnimation(
                                0, 0, Math.abs(headerTop - currentHeaderTop), 0);
                        headerAnimation.setDuration(200);
                        header.startAnimation(headerAnimation);
                        header.layout(header.getLeft(), headerTop,
                                header.getRight(), headerBottom);

                        // content.getTop() is read before the layout below resets it.
                        TranslateAnimation contentAnimation = new TranslateAnimation(
                                0, 0, content.getTop(), originalContentRect.top);

                        contentAnimation.setDuration(200);
                        content.startAnimation(contentAnimation);
                        content.layout(originalContentRect.left,
                                originalContentRect.top,
                                originalContentRect.right,
                                originalContentRect.bottom);
                        // An empty rect marks that no pull is in progress, so the next drag
                        // captures fresh bounds.
                        originalContentRect.setEmpty();
                    }
                    if (getScrollY() == 0) {
                        pullState = 3;// 回到默认状态
                    }
                    contentMoved = false;
                    consumeTouch = false;
                }
                break;
            }
        } 

        if (consumeTouch) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public void setOnTurnListener(eu.janmuller.android.simplecropimage.OnTurnListener onTurnListener) {
        this.onTurnListener = onTurnListener;
    }

}
