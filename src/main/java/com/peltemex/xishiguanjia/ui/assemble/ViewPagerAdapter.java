package com.peltemex.xishiguanjia.ui.assemble;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peltemex.xishiguanjia.view.gallery.ContainerFragment;

/**
 * One page per image of the screen; each page's fragment is kept on the screen by position.
 */
final class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private AssembleViewActivity activity;

    ViewPagerAdapter(AssembleViewActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        ContainerFragment fragment = new ContainerFragment();
        activity.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final int getCount() {
        return activity.files == null ? 0 : activity.files.size();
    }
}
