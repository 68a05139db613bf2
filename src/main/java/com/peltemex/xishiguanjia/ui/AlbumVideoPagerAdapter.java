/*
 * Supplies the two pages of the album-and-video pager lazily. createItem builds each fragment on
 * its first request and stores it in a field of the activity, so later requests and data-set
 * refreshes reuse that same instance. Both fragments are built with the activity's userId.
 */
package com.peltemex.xishiguanjia.ui;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.ui.album.AlbumTypeFragment;
import com.peltemex.xishiguanjia.ui.video.VideoFragment;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyPagerAdapter;

public final class AlbumVideoPagerAdapter extends LazyPagerAdapter {

    private final AlbumAndVideoActivity activity;

    /**
     * 页面数量
     */
    private int pageCount = 2;

    @Override
    public final int getCount() {
        return pageCount;
    }

    public AlbumVideoPagerAdapter(AlbumAndVideoActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Returns null for every position, so no page has a title.
        return null;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes pages be re-fetched on notifyDataSetChanged. createItem hands back the
        // cached fragment, so no new instance is made.
        return POSITION_NONE;
    }

    @Override
    protected final Object createItem(ViewGroup container, int position) {

        // 动态创建fragment
        switch (position) {
            case 0:
                // The fragment is stored on the activity, so it outlives this call and is returned
                // again on later requests.
                if (activity.albumFragment == null) {

                    activity.albumFragment = AlbumTypeFragment.newInstance(activity.userId);
                }
                return activity.albumFragment;

            case 1:

                if (activity.videoFragment == null) {
                    activity.videoFragment = VideoFragment.newInstance(activity.userId);
                }
                return activity.videoFragment;
        }

        return null;
    }
}
