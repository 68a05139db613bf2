package com.peltemex.xishiguanjia.adapter.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.CoverRowViewHolder;
import com.peltemex.xishiguanjia.bean.TeamAlbumTypeBean;

import java.util.List;

/**
 * A team's albums: each row shows the album's cover and its maker's nickname.
 */
public final class TeamAlbumTypeAdapter extends BaseAdapter {
    private final List<TeamAlbumTypeBean> albumTypes;
    private final LayoutInflater inflater;

    public TeamAlbumTypeAdapter(Context context, List<TeamAlbumTypeBean> albumTypes) {
        this.albumTypes = albumTypes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return albumTypes == null ? 0 : albumTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return albumTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_team_video, null);
            new CoverRowViewHolder(convertView);
        }
        CoverRowViewHolder holder = (CoverRowViewHolder) convertView.getTag();
        TeamAlbumTypeBean albumType = albumTypes.get(position);
        // The cover path is relative to the same host the album screen shows it from.
        BaseApplication.getInstance().displayImage(holder.cover, "https://app.example" + albumType.getImgPath());
        holder.title.setText(com.alipay.mobilesecuritysdk.a.e.a(albumType.getNickName()));
        return convertView;
    }
}
