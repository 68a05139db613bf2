package com.peltemex.xishiguanjia.adapter;

import android.content.Context;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.VideoTypeBean;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

/**
 * Video types: each row shows the type's cover and its title with its video count.
 */
public final class VideoTypeAdapter extends CoverRowAdapter<VideoTypeBean> {

    public VideoTypeAdapter(Context context, List<VideoTypeBean> videoTypes) {
        super(context, videoTypes);
    }

    @Override
    protected void bind(CoverRowViewHolder holder, VideoTypeBean videoType) {
        // The cover path is relative to the same host the video screen shows it from.
        BaseApplication.getInstance().displayImage(holder.cover,
                "https://app.videoserver.example" + videoType.getCoverPage());
        String title = StringUtils.obj2String(videoType.getTitle());
        if (videoType.getVideoCount() != null) {
            title = title + " (" + videoType.getVideoCount() + ")";
        }
        holder.title.setText(title);
    }
}
