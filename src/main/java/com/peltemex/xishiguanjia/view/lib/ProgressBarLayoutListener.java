/*
 * Runs once, after the bar's background layout is laid out. It unregisters itself and stores the
 * background's width and height on RoundCornerProgressBar, using a 30dp height when the measured
 * one is zero. It then writes that height into the layout params and redraws the background and
 * progress, which depend on these sizes.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 获取图片进度条长度<br>
 *
 */
final class ProgressBarLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    private RoundCornerProgressBar bar;

    ProgressBarLayoutListener(RoundCornerProgressBar bar) {
        this.bar = bar;
    }

    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        bar.backgroundLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        int j;
        // API 11 and later read the measured size; older versions read the laid-out size.
        if (Build.VERSION.SDK_INT >= 11) {
            bar.backgroundWidth = bar.backgroundLayout.getMeasuredWidth();
            j = bar.backgroundLayout.getMeasuredHeight();
        } else {
            bar.backgroundWidth = bar.backgroundLayout.getWidth();
            j = bar.backgroundLayout.getHeight();
        }
        bar.backgroundHeight = j;
        if (bar.backgroundHeight == 0)
            bar.backgroundHeight = (int) bar.dp2px(30F);
        // The cast requires backgroundLayout's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.backgroundLayout.getLayoutParams();
        layoutParams.height = bar.backgroundHeight;
        bar.backgroundLayout.setLayoutParams(layoutParams);
        // The sizes must be stored before these calls, which read them.
        bar.updateBackground();
        bar.updateProgress();
    }
}
