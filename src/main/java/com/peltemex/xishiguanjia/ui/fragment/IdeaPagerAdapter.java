/*
 * Creates the two pages of the share tab on demand and stores each new fragment in the parent's
 * fields. Other code, such as the menu listener, reaches the idea page through those fields.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyPagerAdapter;

/**
 * The two pages of the share tab: the share list first, then the ideas.
 */
final class IdeaPagerAdapter extends LazyPagerAdapter {
    private ShareV2IdeaFragment fragment;

    IdeaPagerAdapter(ShareV2IdeaFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    protected final Object createItem(ViewGroup container, int position) {
        // Any position other than 0 gives the idea page, and getCount limits positions to 0 and 1.
        if (position == 0) {
            fragment.shareFragment = new ShareV2Fragment();
            return fragment.shareFragment;
        }
        fragment.ideaFragment = IdeaFragment.newInstance();
        return fragment.ideaFragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public final int getCount() {
        return 2;
    }
}
