/*
 * Supplies the search screen's three result tabs, building each fragment from the same search
 * parameter map. Each fragment is stored in the matching activity field so the activity can reach
 * it. The tab count and titles both come from TITLES.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltemex.xishiguanjia.bean.SerializableObjectMap;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchResultFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchTeamResultFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchUserResultFragment;

/**
 * The three result tabs of the search: everything, users and teams. Each fragment is built on
 * first use and kept in the activity's field; each gets the search conditions.
 */
final class SearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles by tab position; getCount returns this length, so a fourth title would make getItem's
     * default branch build another team fragment.
     */
    private static final String[] TITLES = {"全部", "个人", "团队"};

    private final SquareSearchActivityV2 activity;
    private final SerializableObjectMap<String, String> params;

    SearchPagerAdapter(SquareSearchActivityV2 activity, FragmentManager fm, SerializableObjectMap<String, String> params) {
        super(fm);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls getItem only for a position whose fragment it does not already hold, so
        // the activity field always points at the fragment being created; any position above 1
        // falls to the team fragment.
        switch (position) {
            case 0:
                activity.resultFragment = SquareSearchResultFragment.newInstance(params);
                return activity.resultFragment;
            case 1:
                activity.userResultFragment = SquareSearchUserResultFragment.newInstance(params);
                return activity.userResultFragment;
            default:
                activity.teamResultFragment = SquareSearchTeamResultFragment.newInstance(params);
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
