/* Stand-in for xUtils 2 (not served): pauses a BitmapUtils' image loading while a list scrolls or flings. */
package com.lidroid.xutils.bitmap;

import android.widget.AbsListView;

import com.lidroid.xutils.BitmapUtils;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private final BitmapUtils bitmapUtils;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollListener(BitmapUtils bitmapUtils, boolean pauseOnScroll, boolean pauseOnFling) {
        this.bitmapUtils = bitmapUtils;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A scroll or fling not set to pause resumes loading in this stub, while xUtils then
        // leaves the paused state as it was.
        if (scrollState == SCROLL_STATE_IDLE
                || scrollState == SCROLL_STATE_TOUCH_SCROLL && !pauseOnScroll
                || scrollState == SCROLL_STATE_FLING && !pauseOnFling) {
            bitmapUtils.resumeTasks();
        } else {
            bitmapUtils.pauseTasks();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
