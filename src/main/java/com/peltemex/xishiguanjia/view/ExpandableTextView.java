/*
 * Builds a vertical layout of a content TextView and a toggle TextView. setText flags relayout,
 * and the next onMeasure measures the text at full length. When it runs past three lines, that
 * pass records the full text height, clamps the text while collapsed, shows the toggle, and
 * records the collapsed height and posts HeightDiffRunnable. onClick flips collapsed, changes the
 * arrow and starts an ExpandAnimation of the whole view's height between the collapsed height and
 * the full one. While animating is set, touches are kept from the children.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text shown collapsed to a few lines, with a toggle under it that animates it open and shut. The
 * toggle only appears when the text is longer than the collapsed lines.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * Line limit while collapsed, and the count the text must exceed before the toggle appears.
     */
    private static final int MAX_COLLAPSED_LINES = 3;

    TextView content;
    private final TextView toggle;
    /** Alpha of the text when an animation starts; it rises to 1 while it runs. */
    float expandFraction = 0.7f;
    /** Height of everything but the text, measured once collapsed. */
    int heightDiff;
    /**
     * Length in milliseconds, read through this field rather than set on the animation here.
     */
    int animationDuration = 300;
    /**
     * Set in onClick; onInterceptTouchEvent reads it to block touches to the children.
     */
    boolean animating;
    private boolean relayout;
    private boolean collapsed = true;
    private int collapsedHeight;
    private int textHeightWithMaxLines;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        toggle = new TextView(context);
        toggle.setGravity(Gravity.CENTER);
        toggle.setText("\u25BC");
        toggle.setOnClickListener(this);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        relayout = true;
        content.setText(text);
        // Empty or null text hides the whole view, and onMeasure then skips the line counting
        // until it is visible.
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No touches reach the children while the height animates.
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside a relayout pass the line limit and toggle visibility from the last pass are kept
        // as they are.
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // The toggle is hidden and the limit lifted so that the first measure gives the text's
        // full line count.
        toggle.setVisibility(GONE);
        content.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Short text ends here, with the toggle hidden and no line limit, so there is nothing to
        // expand.
        if (content.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        // The top of the line after the last one is the height of all lines; with 5 lines of 20 px
        // and 4 px padding above and below, that gives 100 + 8 = 108.
        textHeightWithMaxLines = content.getLayout().getLineTop(content.getLineCount())
                + content.getCompoundPaddingTop() + content.getCompoundPaddingBottom();
        if (collapsed) {
            content.setMaxLines(MAX_COLLAPSED_LINES);
        }
        toggle.setVisibility(VISIBLE);
        // Measured again, because the line limit and the toggle change the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsed) {
            // heightDiff needs the laid-out sizes, so it is read in a posted runnable after
            // layout.
            post(new HeightDiffRunnable(this));
            collapsedHeight = getMeasuredHeight();
        }
    }

    @Override
    public void onClick(View v) {
        // A click while the toggle is hidden, when the text fits in three lines, changes nothing.
        if (toggle.getVisibility() != VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        toggle.setText(collapsed ? "\u25BC" : "\u25B2");
        animating = true;
        // Expanding adds the hidden part of the text to the current height; with height 200,
        // content 60 and full text 108, the target is 200 + 108 - 60 = 248.
        Animation animation = new ExpandAnimation(this, this, getHeight(), collapsed ? collapsedHeight
                : getHeight() + textHeightWithMaxLines - content.getHeight());
        // Keeps the animation's last frame once it ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new ExpandAnimationListener(this));
        // Stops a running animation first, so a quick second tap restarts from the current height.
        clearAnimation();
        startAnimation(animation);
    }
}
