/*
 * Supplies the preview pager's pages. Each page inflates a zoomable PhotoView and loads its path
 * through one of two helpers, chosen by whether the file is accessible. The page view itself is
 * the key object, so destroyItem removes it and isViewFromObject compares it with equals. No pager
 * state is saved or restored.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

 final class PreviewPagerAdapter extends PagerAdapter
{
    private ArrayList<String> paths;
    private LayoutInflater inflater;

    private PreViewActivity activity;
    
    PreviewPagerAdapter(PreViewActivity preViewActivity, ArrayList<String> paths)
    {
    	this.activity = preViewActivity;
        this.paths = paths;
        this.inflater = activity.getLayoutInflater();
    }

    public final void destroyItem(ViewGroup viewGroup, int position, Object obj)
    {
        viewGroup.removeView((View)obj);
    }

    public final int getCount()
    {
        return this.paths.size();
    }

    public final Object instantiateItem(ViewGroup container, int position)
    {
        View view = this.inflater.inflate(R.layout.item_pager_image, container, false);
        // This only throws when assertions are enabled for PreViewActivity and inflation returned
        // null.
        if (PreViewActivity.class.desiredAssertionStatus() && view == null)
        {
            throw new AssertionError();
        }
        PhotoView imageView = (PhotoView)view.findViewById(R.id.image);
        // Accessibility is checked on the activity's imagePaths, while the image loaded comes from
        // this adapter's paths at the same index.
        String imagePath = this.activity.imagePaths.get(position);
        boolean accessible = CommonUtils.isFileAccessible(imagePath);
        // The pager also builds the pages beside the one on screen; only the page on screen sets
        // the checkbox, as the page listener does when a page is selected.
        boolean current = position == this.activity.position;
         
        if(accessible)
        {
        	com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImagePlain((Activity) this.activity, (ImageView) imageView, this.paths.get(position));
        	if (current) activity.selectCheckBox.setVisibility(View.VISIBLE);
        }
        else
        {
        	// Inaccessible files go through the activity-based loader helper instead of the plain
        	// one.
        	com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageActivity(this.activity, imageView, this.paths.get(position));
        	if (current) activity.selectCheckBox.setVisibility(View.GONE);
        }        
        // Inserting at index 0 puts each new page first among the container's children.
        container.addView(view, 0);
        return view;
    }

    public final boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }

    public final void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    public final Parcelable saveState()
    {
        return null;
    }
}
