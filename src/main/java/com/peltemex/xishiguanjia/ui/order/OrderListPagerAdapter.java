/*
 * Supplies the six order-list pages and creates each fragment lazily from the activity's current
 * tab and a one-based page type.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyPagerAdapter;

public final class OrderListPagerAdapter extends LazyPagerAdapter {

    private int pageCount = 6;
    private OrderListActivity activity;

    public OrderListPagerAdapter(OrderListActivity activity,
            FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    protected final Object createItem(ViewGroup container, int position) {
        // Position 0 yields type 1 and position 5 yields type 6; the field ends up holding
        // whichever page was created last.
        activity.orderListFragment = OrderListFragment.newInstance(activity.currentTab, position + 1);
        return activity.orderListFragment;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate pages on notifyDataSetChanged, which
        // lets them be rebuilt with a new currentTab.
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        return pageCount;
    }
}
