/*
 * At each scroll state change, takes Glide's request manager from the fragment when one was given,
 * otherwise from the context. It then pauses or resumes that manager's requests according to the
 * state and flags before forwarding the event.
 */
package com.peltemex.xishiguanjia.listener;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Scroll listener of the app's image lists and grids: while the list scrolls (pauseOnScroll) or
 * flings (pauseOnFling) Glide's image requests of the screen are paused, and they resume once the
 * list stands still. Scroll events are also handed to an optional further listener.
 */
public class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    private final Context context;
    private final Fragment fragment;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    /**
     * Null when built with the fragment constructor, which takes no further listener.
     */
    private final AbsListView.OnScrollListener externalListener;

    public LoadMoreScrollListener(Context context, boolean pauseOnScroll, boolean pauseOnFling) {
        this(context, pauseOnScroll, pauseOnFling, null);
    }

    public LoadMoreScrollListener(Context context, boolean pauseOnScroll, boolean pauseOnFling,
                                  AbsListView.OnScrollListener externalListener) {
        this.context = context;
        this.fragment = null;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.externalListener = externalListener;
    }

    /**
     * context stays null here, so onScrollStateChanged always uses the fragment's Glide requests.
     */
    public LoadMoreScrollListener(Fragment fragment, boolean pauseOnScroll, boolean pauseOnFling) {
        this.context = null;
        this.fragment = fragment;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.externalListener = null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The manager is looked up at every state change rather than stored, and context is used
        // only when fragment is null.
        RequestManager requests = fragment != null ? Glide.with(fragment) : Glide.with(context);
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Idle always resumes, even when nothing was paused, so requests paused by either
                // flag come back once scrolling stops.
                requests.resumeRequests();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                // With pauseOnScroll false the requests keep their current state, so a pause from
                // an earlier fling lasts until idle.
                if (pauseOnScroll) {
                    requests.pauseRequests();
                }
                break;
            case SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    requests.pauseRequests();
                }
                break;
        }
        // Forwarded after the Glide change, for every state, including any not matched above.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll positions are only passed on; nothing else happens here.
        if (externalListener != null) {
            externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
