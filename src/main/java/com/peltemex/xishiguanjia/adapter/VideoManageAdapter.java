package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * A video type's videos one per row (thumbnail and title), the plain list beside the day rows.
 */
public final class VideoManageAdapter extends CoverRowAdapter<Map<String, Object>> {
    private final Activity activity;

    public VideoManageAdapter(Activity activity, List<Map<String, Object>> videos) {
        super(activity, videos);
        this.activity = activity;
    }

    @Override
    protected void bind(CoverRowViewHolder holder, Map<String, Object> video) {
        CommonUtils.loadImageActivity(activity, holder.cover, StringUtils.obj2String(video.get("videoPathOri")));
        holder.title.setText(StringUtils.obj2String(video.get("title")));
    }
}
