/*
 * Lazy pager adapter for the two tabs of ScheduleV3ListActivity. Position 0 shows
 * EffectiveScheduleFragment and position 1 shows UnEffectiveScheduleFragment. Each fragment is
 * created at most once for the activity's userId and cached on the activity. No page titles are
 * supplied.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyPagerAdapter;

public final class ScheduleTabAdapter extends LazyPagerAdapter {
    private ScheduleV3ListActivity activity;
    /**
     * Fixed at two, matching the two positions createItem handles.
     */
    private int pageCount = 2;


    public ScheduleTabAdapter(ScheduleV3ListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // pages are rebuilt through createItem.
        return POSITION_NONE;
    }


    @Override
    protected Object createItem(ViewGroup container, int position) {
        BaseFragment fragment = null;

        switch (position) {
            case 0:
                // Because the instance is cached on the activity, a rebuilt page reuses the same
                // fragment rather than creating a new one.
                if (activity.effectiveFragment == null) {
                    activity.effectiveFragment = EffectiveScheduleFragment.newInstance(activity.userId);
                }
                fragment = activity.effectiveFragment;
                break;
            case 1:
                if (activity.uneffectiveFragment == null) {
                    activity.uneffectiveFragment = UnEffectiveScheduleFragment.newInstance(activity.userId);
                }
                fragment = activity.uneffectiveFragment;
                break;
        }
        // Any position other than 0 or 1 returns null.
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
