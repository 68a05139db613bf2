/*
 * Pager adapter for PicsActivity. It takes its page count from the activity's picUrls and gets
 * each page from the activity. createItem goes through getFragment, which first looks for an
 * attached fragment by a fixed tag prefix plus the position, and only then asks the activity to
 * create one. destroyItem also removes any fragment tagged with the md5 of that page's URL.
 */
package com.peltemex.xishiguanjia.ui.pic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyPagerAdapter;

final class PicsPagerAdapter extends LazyPagerAdapter
{

    public PicsPagerAdapter(PicsActivity picsActivity, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        activity = picsActivity;
    }

    @Override
    protected final Object createItem(ViewGroup viewGroup, int i)
    {
        return getFragment(i);
    }

    // Reuses the fragment the pager already attached, otherwise creates a new one
    protected final Fragment getFragment(int i)
    {
        // The lookup tag is the fixed prefix followed by the position, so page 3 ends in :3.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:2131559561:" + i);
        if(f == null)
            f = activity.createFragment(i);
        return f;
    }

    @Override
    public final int getCount()
    {
        int i;
        // A null URL list yields zero pages.
        if(activity.picUrls == null)
            i = 0;
        else
            i = activity.picUrls.size();
        return i;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj)
    {
        super.destroyItem(viewGroup, i, obj);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(CommonUtils.md5(activity.picUrls.get(i)));
        // commitAllowingStateLoss lets the removal proceed even after the activity's state has
        // been saved, at the cost of that change possibly being lost on restore.
        if(fragment != null)
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    private PicsActivity activity;
}
