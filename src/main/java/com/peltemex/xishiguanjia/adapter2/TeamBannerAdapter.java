/*
 * Pages through team banner images given as URL strings, reusing an item_gallery_img page whose
 * ImageView is held in a BannerHolder tag. Each bind loads the string through CommonUtils, with
 * the Context cast to Activity, and sets a BannerClickListener bound to the page position.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.adapter.RecyclingPagerAdapter;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

public final class TeamBannerAdapter extends RecyclingPagerAdapter {

	private LayoutInflater inflater;

	private Context context;
	private List<String> banners;

	private boolean infiniteLoop;

	public TeamBannerAdapter(Context context, List<String> banners) {
		this.context = context;
		this.banners = banners;

		if (this.banners != null) {
			this.banners.size();
		}

		this.infiniteLoop = false;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Both the constructor and setInfiniteLoop store false, so the count is the list size, or
		// 0 when the list is null.
		return infiniteLoop ? Integer.MAX_VALUE
				: (this.banners == null ? 0 : this.banners.size());
	}

	@Override
	public int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page counts as
		// gone and is rebuilt from the current list.
		return -2;
	}

	@Override
	public View getView(int position, View convertView) {
		BannerHolder holder = null;

		if (convertView == null) {
			holder = new BannerHolder();
			convertView = inflater.inflate(R.layout.item_gallery_img, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.image_advertise);

			convertView.setTag(holder);
		} else {
			holder = (BannerHolder) convertView.getTag();
		}

		String banner = banners.get(position);
		CommonUtils.loadImageActivity((Activity) context, holder.image, banner);
		holder.image.setOnClickListener(new BannerClickListener(this, position));
		return convertView;
	}

	public TeamBannerAdapter setInfiniteLoop(boolean infiniteLoop) {
		this.infiniteLoop = false;
		return this;
	}
}
