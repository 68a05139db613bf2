/*
 * Pages a list of image views, keeping a count separate from the list so the caller can lower it
 * after removing a view. getItemPosition returns POSITION_NONE, so every page is rebuilt on
 * notifyDataSetChanged. Positions are taken modulo count.
 */
package com.peltemex.xishiguanjia.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private int count;

    public ImagePagerAdapter(ImageShowActivity imageShowActivity, ArrayList views) {
        this.views = views;
        // A null list gives a count of 0. The count must be above zero before any page is
        // instantiated or destroyed, because position % count divides by it.
        count = views == null ? 0 : views.size();
    }

    /**
     * 设置数量
     * 
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(views.get(position % count));
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public Object instantiateItem(View view, int position) {

        try {
            ((ViewPager) view).addView(views.get(position % count), 0);
        } catch (Exception e) {
        }
        return views.get(position % count);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
