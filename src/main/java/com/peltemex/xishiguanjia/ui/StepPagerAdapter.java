package com.peltemex.xishiguanjia.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.ReviewFragment;

/**
 * The wizard's pages: one fragment per step, then the review page. Only the steps up to the page
 * limit (the first incomplete required step) are shown, so the user cannot skip ahead.
 */
final class StepPagerAdapter extends FragmentStatePagerAdapter {

    private UserInfoInitActivity activity;
    private int pageLimit;
    private Fragment primaryItem;

    StepPagerAdapter(UserInfoInitActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position >= activity.steps.size()) {
            return new ReviewFragment();
        }
        return activity.steps.get(position).createFragment();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page but the shown one is rebuilt after a change of the page limit.
        return object == primaryItem ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(android.view.ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        primaryItem = (Fragment) object;
    }

    @Override
    public int getCount() {
        if (activity.steps == null) {
            return 0;
        }
        return Math.min(pageLimit, activity.steps.size()) + 1;
    }

    final int getPageLimit() {
        return pageLimit;
    }

    final void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit < 0 ? Integer.MAX_VALUE : pageLimit;
    }
}
