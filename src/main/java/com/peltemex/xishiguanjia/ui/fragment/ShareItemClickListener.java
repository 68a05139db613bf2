package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.FavoritesShareBean;
import com.peltemex.xishiguanjia.ui.BrowserShareActivityV2;

final class ShareItemClickListener implements AdapterView.OnItemClickListener{
	private ShareV2Fragment fragment;
	ShareItemClickListener(ShareV2Fragment fragment){
		this.fragment = fragment;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The last adapter position never opens anything. Every other row opens its share detail
		// for a result, with request code 0.
		if(position<parent.getAdapter().getCount()-1){
			FavoritesShareBean bean = (FavoritesShareBean) parent.getAdapter().getItem(position);
			fragment.getActivity();
			fragment.startActivityForResult(BrowserShareActivityV2.createDetailIntent(bean.id),0);
		}
	}
}
