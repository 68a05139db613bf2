/*
 * Shows progress as a coloured inner view inside a grey rounded strip; the inner view's width is
 * the progress share of the strip's measured width. backgroundWidth and backgroundHeight start at
 * 0 and are set after layout, then updateBackground and updateProgress redraw with those sizes.
 * setProgress stores the value and resizes the bar straight away.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Rounded progress bar (0 to 100): a rounded background strip with a rounded bar of the progress's
 * share of its width. Sizes are taken once the strip is laid out.
 */
public class RoundCornerProgressBar extends LinearLayout {
    private static final float MAX = 100f;
    LinearLayout backgroundLayout;
    private final View progressView;
    /**
     * These stay 0 until layout sets them. Until then updateProgress gives the bar width 0.
     */
    int backgroundWidth;
    int backgroundHeight;
    private float progress;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundLayout = new LinearLayout(context);
        progressView = new View(context);
        // The bar starts at width 0 and fills the strip's height.
        backgroundLayout.addView(progressView, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        addView(backgroundLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backgroundLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ProgressBarLayoutListener(this));
    }

    float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    void updateBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE0E0E0);
        // A radius of half the height turns both ends into semicircles. A 20 px tall strip gets a
        // 10 px radius.
        background.setCornerRadius(backgroundHeight / 2f);
        backgroundLayout.setBackgroundDrawable(background);
    }

    void updateProgress() {
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(0xFF77B900);
        bar.setCornerRadius(backgroundHeight / 2f);
        progressView.setBackgroundDrawable(bar);
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        // Progress is clamped to 0–100 before scaling. On a 300 px strip, 40 gives 120 px, 150
        // gives 300 px and -5 gives 0.
        params.width = (int) (backgroundWidth * Math.max(0f, Math.min(progress, MAX)) / MAX);
        progressView.setLayoutParams(params);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        updateProgress();
    }
}
