/*
 * Binds VideoBean items to rows showing a thumbnail and a title, reusing rows through
 * VideoViewHolder. The constructor flag only changes how many view types are reported. Every row
 * is inflated from the same layout. The context is cast to Activity for image loading.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

/**
 * Video相关 Adapter
 */ 
public final class VideoAdapter extends BaseAdapter {

    private List<VideoBean> videos;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set from the showTitle argument and read only by getViewTypeCount.
     */
    private boolean multiTypeEnabled = false;

    public VideoAdapter(Context mContext, List<VideoBean> mVideoBeans, boolean showTitle) {
        this.context = mContext;
        inflater = LayoutInflater.from(context);
        this.videos = mVideoBeans;
        this.multiTypeEnabled = showTitle;
    }

    @Override
    public final int getViewTypeCount() {
        return multiTypeEnabled ? 2 : 1 ;
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public final Object getItem(int position) {
        // There is no range check here, so the position must be below getCount.
        return videos == null ? null : videos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View v, ViewGroup group) {
        VideoViewHolder holder;

        if (v == null) {
            holder = new VideoViewHolder(this);
            v = inflater.inflate(R.layout.video_list_item, null);
            holder.thumbnail = (ImageView) v.findViewById(R.id.video_thumbnail);
            holder.title = (TextView) v.findViewById(R.id.video_title);
            
            v.setTag(holder);
        } else {
            holder = (VideoViewHolder) v.getTag();
        }

        VideoBean bean = (VideoBean) getItem(position);
        // The thumbnail is loaded from the bean's original video path through CommonUtils on every
        // bind.
        CommonUtils.loadImageActivity((Activity) context, holder.thumbnail, bean.getVideoPathOri());

        // A blank title clears the text, so a recycled row does not show the previous title.
        holder.title.setText(StringUtils.isNotBlank(bean.getTitle()) ? bean.getTitle() : "");

        return v;
    }
}
