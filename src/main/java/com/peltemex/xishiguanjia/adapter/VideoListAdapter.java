/*
 * Shows videos as rows of a thumbnail, a title and a selection checkbox. getView caches the row's
 * three views in a VideoViewHolder2 tag and mirrors each VideoBean's isSelected flag into the
 * checkbox. The context must be an Activity, since thumbnail loading casts it to one.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */
public final class VideoListAdapter extends BaseAdapter {
    private List<VideoBean> videos;
    private Context context;
    private LayoutInflater inflater;

    public VideoListAdapter(Context context, List<VideoBean> videos) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.videos = videos;
        new ArrayList<VideoBean>();
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null. Otherwise List.get throws for out-of-range positions.
        return videos == null ? null : videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder2 holder = null;

        if (convertView == null) {
            holder = new VideoViewHolder2();
            convertView = inflater.inflate(R.layout.item_video_list, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.item_thumbnail);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.upload_check_box);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder2) convertView.getTag();
        }

        VideoBean video = (VideoBean) getItem(position);
        // A blank title shows as empty text, which also clears any title left on a recycled row.
        String title = StringUtils.isNotBlank(video.getTitle()) ? video.getTitle() : "";
        holder.title.setText(title);
        // The thumbnail is loaded from getVideoPathOri, passed straight to the image loader.
        CommonUtils.loadImageActivity((Activity) context, holder.thumbnail , video.getVideoPathOri());
        // The checkbox is set on both branches because a recycled row keeps its previous checked
        // state.
        if (video.isSelected){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }
}
