/*
 * Opens the share detail screen for a tapped row, started for result with request code 0. With a
 * favourites or old share fragment the row is a map, and its "id" is parsed as a double. With
 * ShareV2Fragment the row is a FavoritesShareBean.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.FavoritesShareBean;
import com.peltemex.xishiguanjia.ui.BrowserShareActivityV2;

final class ShareItemClickListener implements AdapterView.OnItemClickListener{
	private ShareV2Fragment fragment;
	private android.support.v4.app.Fragment favoritesFragment;
	ShareItemClickListener(ShareV2Fragment fragment){
		this.fragment = fragment;
	}
	// The favourite shares and the old share list are maps; their "id" opens the same detail
	ShareItemClickListener(FavoritesShareFragment fragment){
		this.favoritesFragment = fragment;
	}
	ShareItemClickListener(ShareFragment fragment){
		this.favoritesFragment = fragment;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (favoritesFragment != null) {
			Object item = parent.getItemAtPosition(position);
			if (item instanceof java.util.Map && ((java.util.Map) item).get("id") != null) {
				// The id goes through Double.parseDouble and is truncated to long, so "42.0" gives
				// 42.
				long shareId = (long) Double.parseDouble(String.valueOf(((java.util.Map) item).get("id")));
				favoritesFragment.startActivityForResult(BrowserShareActivityV2.createDetailIntent(shareId), 0);
			}
			return;
		}
		// The adapter's last row never opens a detail; with 11 rows, only positions 0 to 9 do.
		if(position<parent.getAdapter().getCount()-1){
			FavoritesShareBean bean = (FavoritesShareBean) parent.getAdapter().getItem(position);
			fragment.getActivity();
			fragment.startActivityForResult(BrowserShareActivityV2.createDetailIntent(bean.id),0);
		}
	}
}
