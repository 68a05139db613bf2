/*
 * Backs a list or grid of team album images. Each cell inflates item_team_album once and keeps its
 * views in an AlbumHolder stored as the tag. On every bind it hides the video mark and loads the
 * album image through CommonUtils. The Context given to the constructor is cast to Activity for
 * image loading, so it must be one.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.TeamAlbumBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.view.ui.UISquaredImageView;

import java.util.List;

public final class TeamAlbumAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	private List<TeamAlbumBean> albums;

	public TeamAlbumAdapter(Context context, List<TeamAlbumBean> albums) {
		this.context = context;
		this.albums = albums;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public int getCount() {
		return this.albums == null ? 0 : this.albums.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty or null list gives null. Otherwise the position goes straight to get, so it
		// must be in range.
		return (this.albums != null && this.albums.size() > 0) ? this.albums
				.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_team_album, null);

			holder = new AlbumHolder(this);
			holder.image = (UISquaredImageView) convertView
					.findViewById(R.id.image_album);
			holder.markIcon = (ImageView) convertView
					.findViewById(R.id.image_video);

			convertView.setTag(holder);
		} else {
			holder = (AlbumHolder) convertView.getTag();
		}

		TeamAlbumBean bean = (TeamAlbumBean) getItem(position);
		holder.markIcon.setVisibility(View.GONE);
		CommonUtils.loadImageActivity((Activity) context, holder.image,
				bean.getImgPath());
		return convertView;
	}
}
