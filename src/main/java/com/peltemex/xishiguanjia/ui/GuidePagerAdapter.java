/*
 * Pages a fixed list of views that are already built. instantiateItem adds the view at a position
 * to the container and returns that view as the page key, and destroyItem removes it again.
 * isViewFromObject compares by identity, which works because the key is the view itself. Titles
 * come from a separate list that may be shorter than the pages.
 */
package com.peltemex.xishiguanjia.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class GuidePagerAdapter extends PagerAdapter {

    private List<View> views;

    /**
     * 标题名称
     */
    private List<String> titles;

    /**
     * The list named fragments holds the page views; the activity argument is not stored.
     */
    public GuidePagerAdapter(GuideActivity activity, List fragments, List titles) {
        this.views = fragments;
        this.titles = titles;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public final int getCount() {
        return views.size();
    }

    /*
     * (non-Javadoc)
     * @see
     * android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View,
     * java.lang.Object)
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup,
     * int)
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup,
     * int, java.lang.Object)
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#getPageTitle(int)
     */
    @Override
    public final CharSequence getPageTitle(int position) {
        // Positions past the end of titles fall back to the superclass value. For example, with
        // three titles, position 3 gets PagerAdapter's default null.
        return position <= titles.size() - 1 ? titles.get(position) : super.getPageTitle(position);
    }
}
