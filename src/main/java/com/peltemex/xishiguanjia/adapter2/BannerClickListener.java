/*
 * Click listener that TeamBannerAdapter attaches to each banner image, holding the adapter and the
 * page position it was built for.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

import com.peltemex.xishiguanjia.R;

final class BannerClickListener implements View.OnClickListener {

	private TeamBannerAdapter adapter;
	private int position;

	public BannerClickListener(TeamBannerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_advertise:
			break;
		}
	}
}
