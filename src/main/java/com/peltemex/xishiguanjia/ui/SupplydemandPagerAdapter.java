/*
 * Lazy pager adapter for three supply-demand tabs, creating a MyDemandFragment for each position
 * for the current user.
 */
package com.peltemex.xishiguanjia.ui;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.usercenter.MyDemandFragment;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyPagerAdapter;

public final class SupplydemandPagerAdapter extends LazyPagerAdapter {
    private int pageCount;
    private MySupplydamendFragmentActivity activity;

    public SupplydemandPagerAdapter(MySupplydamendFragmentActivity supplydamendfragmentactivity, FragmentManager fm)
    {
    	super(fm);
        // Fixed at 3, so R.array.my_demand_tabs needs at least three titles.
        pageCount = 3;
        activity = supplydamendfragmentactivity;
    }

    @Override
    protected final Object createItem(ViewGroup container, int pos) {
        // Each creation overwrites activity.demandFragment, so it points at the page made most
        // recently, not necessarily the one shown.
        activity.demandFragment = MyDemandFragment.newInstance(BaseApplication.getCurrentUserId(), pos);
        return activity.demandFragment;
    }

    @Override
    public final CharSequence getPageTitle(int arg0)
    {
        return activity.getResources().getStringArray(R.array.my_demand_tabs)[arg0];
    }

    @Override
    public final int getItemPosition(Object obj)
    {
        // POSITION_NONE makes the ViewPager treat every page as removed on notifyDataSetChanged,
        // so the pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public final int getCount()
    {
        return pageCount;
    }
}
