package com.peltemex.xishiguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.VideoTypeBean;

import java.util.List;

/**
 * Video types: each row shows the type's cover and its title with its video count.
 */
public final class VideoTypeAdapter extends BaseAdapter {
    private final List<VideoTypeBean> videoTypes;
    private final LayoutInflater inflater;

    public VideoTypeAdapter(Context context, List<VideoTypeBean> videoTypes) {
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
        VideoTypeBean videoType = videoTypes.get(position);
        // The cover path is relative to the same host the video screen shows it from.
        BaseApplication.getInstance().displayImage(holder.cover,
                "https://app.videoserver.example" + videoType.getCoverPage());
        String title = com.alipay.mobilesecuritysdk.a.e.a(videoType.getTitle());
        if (videoType.getVideoCount() != null) {
            title = title + " (" + videoType.getVideoCount() + ")";
        }
        holder.title.setText(title);
        return convertView;
    }
}
