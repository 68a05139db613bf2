package com.peltemex.xishiguanjia.view.listener;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Scroll effects of a profile page. The header content lags the scroll (parallax): once the page
 * is scrolled past headerOffset it moves down by 1/speed of the further scroll. The bottom bar
 * starts barOffset below its place and rises with the scroll until it is in place.
 */
public class HeaderScrollListener implements View.OnScrollChangeListener {
    private final int speed;
    private final View header;
    private final int headerOffset;
    private final LinearLayout bottomBar;
    private final int barOffset;

    public HeaderScrollListener(int speed, View header, int headerOffset, LinearLayout bottomBar, int barOffset) {
        this.speed = speed;
        this.header = header;
        this.headerOffset = headerOffset;
        this.bottomBar = bottomBar;
        this.barOffset = barOffset;
        bottomBar.setTranslationY(Math.max(0, barOffset));
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        header.setTranslationY(Math.max(0, scrollY - headerOffset) / (float) speed);
        bottomBar.setTranslationY(Math.max(0, barOffset - scrollY));
    }
}
