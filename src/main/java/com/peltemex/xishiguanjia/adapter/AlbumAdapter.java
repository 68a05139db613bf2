/*
 * Feeds a list of AlbumBean items to an AdapterView as square image cells, reusing inflated rows
 * through a holder stored in each row's tag. Every cell hides its delete icon and loads the image
 * at the bean's imgPath through CommonUtils. The context is cast to Activity for that load, so it
 * must be an Activity.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.view.ui.UISquaredImageView;

import java.util.List;

public final class AlbumAdapter extends BaseAdapter {

	private Context context;
	private List<AlbumBean> albums;
	private LayoutInflater inflater;
	
	/**
	 * 专辑列表Adapter
	 * @param context
	 * @param albums
	 */
	public AlbumAdapter(Context context, List<AlbumBean> albums) {
		this.context = context;
		this.albums  = albums;
		inflater = LayoutInflater.from(context);
	}	
	
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return albums == null ? 0 : albums.size();
	}

	@Override
	public Object getItem(int position) {
		// A null or empty list gives null here. Otherwise the position must lie between 0 and size
		// minus one, or List.get throws.
		return albums == null || albums.size() <= 0 ? null : albums.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SquareImageViewHolder holder;
		// A recycled row already carries its holder in its tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null){
			convertView = inflater.inflate(R.layout.album_item, null);
			holder  = new SquareImageViewHolder();
			holder.squareImage = (UISquaredImageView) convertView.findViewById(R.id.image_album);
			holder.image = (ImageView)convertView.findViewById(R.id.delete_album);
			convertView.setTag(holder);
		}else{
			holder = (SquareImageViewHolder)convertView.getTag();
		}
		// The image is reloaded on every bind, so a recycled cell shows the current album rather
		// than the one it showed before.
		AlbumBean  album = (AlbumBean)getItem(position);
		holder.image.setVisibility(View.GONE);
		CommonUtils.loadImageActivity((Activity) context, holder.squareImage, album.imgPath);
		return convertView;
	}	
}
