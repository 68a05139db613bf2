/*
 * Supplies the fixed three tabs of the search result pager. Each tab's fragment is stored on
 * SquareSearchResultActivity so the activity can reach it later. The tab count and the titles both
 * come from TITLES, so one more title means one more tab.
 */
package com.peltemex.xishiguanjia.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltemex.xishiguanjia.ui.fragment.SquareSearchResultFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchTeamResultFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchUserResultFragment;

/**
 * The three result tabs of the old search: everything, users and teams. Each fragment is built on
 * first use and kept in the activity's field.
 */
final class SearchResultPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"全部", "个人", "团队"};

    private final SquareSearchResultActivity activity;

    SearchResultPagerAdapter(SquareSearchResultActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Only the first tab receives the activity's extras; the other two fragments are
                // built with no arguments.
                activity.allResultFragment = SquareSearchResultFragment.newInstance(activity.extras);
                return activity.allResultFragment;
            case 1:
                activity.userResultFragment = new SquareSearchUserResultFragment();
                return activity.userResultFragment;
            // Any position other than 0 or 1 lands here; with getCount at 3, that is only position
            // 2.
            default:
                activity.teamResultFragment = new SquareSearchTeamResultFragment();
                return activity.teamResultFragment;
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
