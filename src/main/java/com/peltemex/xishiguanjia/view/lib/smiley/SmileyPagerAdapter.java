/*
 * Supplies the picker's pages. Each page it instantiates inflates a grid, adds it to the pager and
 * starts a SmileyLoadTask that fills the grid asynchronously. The task is stored on the picker.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class SmileyPagerAdapter extends PagerAdapter{
	private SmileyPicker picker;
	
	SmileyPagerAdapter(SmileyPicker picker) {
		this.picker = picker;
	}
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View parent = picker.activity.getLayoutInflater()
				.inflate(R.layout.smiley_grid, container, false);
		GridView gv = (GridView) parent.findViewById(R.id.smiley_grid);
		container.addView(parent, 0, 
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
						ViewGroup.LayoutParams.MATCH_PARENT));
		// Position 0 maps to type 0 (classic), position 1 to type 2 (emoji), and anything else to
		// 0; with getCount returning 1, only position 0 occurs.
		picker.loadTask = new SmileyLoadTask(picker, gv, 
				position == 0?0:
					(1 == position?2:0));
		// Runs on the shared BaseAsyncTask executor; doInBackground ignores the empty parameter
		// array.
		picker.loadTask.executeOnExecutor(BaseAsyncTask.executor, new Integer[0]);
		return parent;
	}
	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}
	
	@Override
	public final int getCount() {
		CommonUtils.isKitKatOrLater();
		// One page is offered whatever the version check returns.
		return 1;
	}
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so a view belongs to a key only
		// when they are equal.
		return view.equals(object);
	}
}
