package com.peltemex.xishiguanjia.tip.help;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.tip.dialog.LoadingDialog;

/**
 * A guide bubble: a dimmed layer over the whole screen with a bubble of text next to an anchor
 * view. Its content says what it shows, its config where (above or below the anchor) and what a
 * tap does, its style its colours. A tap on the layer runs the config's click listener and closes
 * the bubble. A bubble can also run a queue of other bubbles (setQueue, showQueue), which then show
 * one after another, each tap going on to the next.
 */
public class TipBubble extends LoadingDialog {
    private final Activity activity;
    public TipStyle style = new TipStyle();
    public TipConfig config = new TipConfig();
    public TipContent content = new TipContent();
    private View anchor;
    private int offsetY;
    private Animation hideAnimation;
    private View bubbleView;
    /** Set when a queue has taken this bubble: it then shows only when the queue reaches it. */
    private boolean queued;
    private TipQueue queue;
    private int queueIndex = -1;
    private TipBubble current;

    private TipBubble(Activity activity) {
        this.activity = activity;
    }

    public static TipBubble create(Activity activity) {
        return new TipBubble(activity);
    }

    /** Moves the bubble this many pixels further away from its anchor. */
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** Shows the bubble at the anchor once the anchor's pending layout is done, unless a queue takes it first. */
    public void show(View anchor) {
        this.anchor = anchor;
        showing = true;
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (!queued && showing && tipView == null) {
                    display(null);
                }
            }
        });
    }

    /** Shows the bubble at the anchor now. */
    public void attachTo(View anchor) {
        this.anchor = anchor;
        display(null);
    }

    public void setQueue(TipQueue queue) {
        this.queue = queue;
        if (queue.bubbles != null) {
            for (TipBubble bubble : queue.bubbles) {
                if (bubble != null) {
                    bubble.queued = true;
                }
            }
        }
    }

    public void showQueue() {
        queueIndex = -1;
        next();
    }

    /** Closes the queue's bubble that shows and shows the next one; after the last, the queue ends. */
    void next() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
        if (queue == null || queue.bubbles == null) {
            showing = false;
            return;
        }
        queueIndex++;
        while (queueIndex < queue.bubbles.length
                && (queue.bubbles[queueIndex] == null || queue.bubbles[queueIndex].anchor == null)) {
            queueIndex++;
        }
        if (queueIndex >= queue.bubbles.length) {
            showing = false;
            return;
        }
        showing = true;
        current = queue.bubbles[queueIndex];
        current.display(this);
    }

    public void dismiss() {
        showing = false;
        final View overlay = tipView;
        final ViewGroup parent = container;
        tipView = null;
        if (overlay == null || parent == null) {
            return;
        }
        Runnable remove = new Runnable() {
            @Override
            public void run() {
                parent.removeView(overlay);
            }
        };
        if (hideAnimation != null && bubbleView != null) {
            bubbleView.startAnimation(hideAnimation);
            parent.postDelayed(remove, hideAnimation.getDuration());
        } else {
            remove.run();
        }
    }

    @Override
    public void cancel() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
        if (queue != null && queue.bubbles != null) {
            queueIndex = queue.bubbles.length;
        }
        dismiss();
    }

    private void display(final TipBubble runner) {
        if (anchor == null || activity.isFinishing() || tipView != null) {
            return;
        }
        final TipConfig stepConfig = runner != null ? runner.queue.config : config;
        container = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(style.overlayColor);
        overlay.setClickable(true);
        overlay.setTag(runner != null ? runner : this);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.clickListener != null) {
                    config.clickListener.onClick(v);
                }
                if (runner == null) {
                    dismiss();
                } else if (stepConfig.clickListener != null) {
                    stepConfig.clickListener.onClick(v);
                } else {
                    runner.next();
                }
            }
        });
        bubbleView = buildBubble();
        placeBubble(overlay, bubbleView);
        container.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tipView = overlay;
        showing = true;
        hideAnimation = stepConfig.hideAnimation;
        if (stepConfig.showAnimation != null) {
            bubbleView.startAnimation(stepConfig.showAnimation);
        }
    }

    private View buildBubble() {
        int padding = dp(10);
        LinearLayout bubble = new LinearLayout(activity);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setBackgroundColor(style.backgroundColor);
        bubble.setPadding(padding, padding, padding, padding);
        if (content.description != null) {
            TextView description = new TextView(activity);
            description.setTextColor(style.textColor);
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            description.setTypeface(Typeface.DEFAULT_BOLD);
            description.setText(content.description);
            bubble.addView(description);
        }
        if (content.extra != null) {
            TextView extra = new TextView(activity);
            extra.setTextColor(style.textColor);
            extra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            extra.setText(content.extra);
            bubble.addView(extra);
        }
        return bubble;
    }

    /**
     * The gravity in content places the bubble: LEFT puts it to the left of the anchor's right
     * edge, RIGHT to the right of its left edge, else centred; TOP above the anchor, BOTTOM below
     * it, CENTER over it, and with no vertical gravity the config's position decides. The bubble
     * is kept inside the screen.
     */
    private void placeBubble(FrameLayout overlay, View bubble) {
        int[] anchorAt = new int[2];
        int[] containerAt = new int[2];
        anchor.getLocationOnScreen(anchorAt);
        container.getLocationOnScreen(containerAt);
        int anchorX = anchorAt[0] - containerAt[0];
        int anchorY = anchorAt[1] - containerAt[1];
        int width = container.getWidth() > 0 ? container.getWidth()
                : activity.getResources().getDisplayMetrics().widthPixels;
        int height = container.getHeight() > 0 ? container.getHeight()
                : activity.getResources().getDisplayMetrics().heightPixels;
        bubble.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        int bubbleWidth = bubble.getMeasuredWidth();
        int bubbleHeight = bubble.getMeasuredHeight();

        int gravity = content.resourceId;
        int x;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = anchorX + anchor.getWidth() - bubbleWidth;
                break;
            case Gravity.RIGHT:
                x = anchorX;
                break;
            default:
                x = anchorX + (anchor.getWidth() - bubbleWidth) / 2;
                break;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical != Gravity.TOP && vertical != Gravity.BOTTOM && vertical != Gravity.CENTER_VERTICAL) {
            vertical = config.position;
        }
        int y;
        if (vertical == Gravity.CENTER_VERTICAL) {
            y = anchorY + (anchor.getHeight() - bubbleHeight) / 2;
        } else if (vertical == Gravity.BOTTOM) {
            y = anchorY + anchor.getHeight() + offsetY;
        } else {
            y = anchorY - bubbleHeight - offsetY;
        }
        x = Math.max(0, Math.min(x, width - bubbleWidth));
        y = Math.max(0, Math.min(y, height - bubbleHeight));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT);
        params.leftMargin = x;
        params.topMargin = y;
        overlay.addView(bubble, params);
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
