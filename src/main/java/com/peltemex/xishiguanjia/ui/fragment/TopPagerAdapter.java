/*
 * Supplies the top screen's pager with two pages. It creates each page's fragment only when the
 * pager asks for it and stores it back on the top fragment, which can then reach either page
 * directly.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyPagerAdapter;

/**
 * The two pages of the top screen: the square first, then its search form.
 */
final class TopPagerAdapter extends LazyPagerAdapter {
    private TopFragment fragment;

    TopPagerAdapter(TopFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    protected final Object createItem(ViewGroup container, int position) {
        // Any position other than 0 gives the search page; getCount keeps positions to 0 and 1.
        if (position == 0) {
            fragment.squareFragment = SquareFragmentV2.newInstance();
            return fragment.squareFragment;
        }
        // Each call builds a new fragment and overwrites the stored field, so the field holds the
        // latest page the pager created.
        fragment.searchFragment = SquareSearchFragmentV2.newInstance();
        return fragment.searchFragment;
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
