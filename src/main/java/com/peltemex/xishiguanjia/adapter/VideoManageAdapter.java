package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alipay.mobilesecuritysdk.a.e;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * A video type's videos one per row (thumbnail and title), the plain list beside the day rows.
 */
public final class VideoManageAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<Map<String, Object>> videos;
    private final LayoutInflater inflater;

    public VideoManageAdapter(Activity activity, List<Map<String, Object>> videos) {
        this.activity = activity;
        this.videos = videos;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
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
        Map<String, Object> video = videos.get(position);
        CommonUtils.loadImageActivity(activity, holder.cover, e.a(video.get("videoPathOri")));
        holder.title.setText(e.a(video.get("title")));
        return convertView;
    }
}
