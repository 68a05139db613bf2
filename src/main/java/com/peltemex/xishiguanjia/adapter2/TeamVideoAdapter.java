/*
 * Lists team videos. Each row inflates item_team_video once and keeps its thumbnail and title
 * views in a TeamVideoHolder tag. On bind it sets the title and loads the small video image
 * through CommonUtils, with the Context cast to Activity.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.TeamVideoBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

public final class TeamVideoAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;
	private List<TeamVideoBean> videos;

	public TeamVideoAdapter(Context context, List<TeamVideoBean> videos) {
		this.context = context;
		this.videos = videos;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public int getCount() {
		return this.videos == null ? 0 : this.videos.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions from getView are below getCount, so they index the list directly.
		return (this.videos != null && position <= this.videos.size()) ? this.videos
				.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeamVideoHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_team_video, null);

			holder = new TeamVideoHolder(this);
			holder.thumbImage = (ImageView) convertView
					.findViewById(R.id.image_thumb);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.text_title);

			convertView.setTag(holder);
		} else {
			holder = (TeamVideoHolder) convertView.getTag();
		}

		TeamVideoBean bean = (TeamVideoBean) getItem(position);

		// bean is used without a null check, so the list must hold no null entries.
		holder.titleText.setText(bean.getTitle());
		// The thumbnail comes from getVideoSmallPath rather than from the video itself.
		CommonUtils.loadImageActivity((Activity) context, holder.thumbImage,
				bean.getVideoSmallPath());

		return convertView;
	}
}
