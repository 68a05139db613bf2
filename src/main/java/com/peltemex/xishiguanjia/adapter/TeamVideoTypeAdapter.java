package com.peltemex.xishiguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.TeamVideoTypeBean;

import java.util.List;

/**
 * A team's video types: each row shows the type's cover and its maker's nickname.
 */
public final class TeamVideoTypeAdapter extends BaseAdapter {
    private final List<TeamVideoTypeBean> videoTypes;
    private final LayoutInflater inflater;

    public TeamVideoTypeAdapter(Context context, List<TeamVideoTypeBean> videoTypes) {
        this.videoTypes = videoTypes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return videoTypes == null ? 0 : videoTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return videoTypes.get(position);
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
        TeamVideoTypeBean videoType = videoTypes.get(position);
        // The cover path is relative to the same host the team video screen shows it from.
        BaseApplication.getInstance().displayImage(holder.cover, "https://app.example" + videoType.getImgPath());
        holder.title.setText(com.alipay.mobilesecuritysdk.a.e.a(videoType.getNickName()));
        return convertView;
    }
}
