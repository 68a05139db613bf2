package com.peltemex.xishiguanjia.view.lib.lazyviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * A fragment pager adapter whose pages come from createItem. A page fragment that implements
 * LazyFragmentListener is made when the pager first reaches for it, but added only when its page
 * becomes the shown one.
 */
public abstract class LazyPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    /** Pages made by createItem and not added yet, by position. */
    private final SparseArray<Fragment> pendingItems = new SparseArray<Fragment>();
    private ViewGroup container;

    public LazyPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    /**
     * Makes (or hands back) the fragment of the page at position.
     */
    protected abstract Object createItem(ViewGroup container, int position);

    @Override
    public final Fragment getItem(int position) {
        Fragment item = pendingItems.get(position);
        if (item == null) {
            return (Fragment) createItem(container, position);
        }
        pendingItems.remove(position);
        return item;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.container = container;
        // The tag under which FragmentPagerAdapter adds its pages.
        String tag = "android:switcher:" + container.getId() + ":" + getItemId(position);
        if (fragmentManager.findFragmentByTag(tag) == null
                && ((ViewPager) container).getCurrentItem() != position) {
            Fragment item = pendingItems.get(position);
            if (item == null) {
                item = (Fragment) createItem(container, position);
                pendingItems.put(position, item);
            }
            if (item instanceof LazyFragmentListener) {
                return item;
            }
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != null && pendingItems.get(position) == object) {
            super.instantiateItem(container, position);
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (pendingItems.get(position) == object) {
            pendingItems.remove(position);
            return;
        }
        super.destroyItem(container, position, object);
    }
}
