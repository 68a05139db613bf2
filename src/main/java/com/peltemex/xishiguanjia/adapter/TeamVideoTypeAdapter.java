package com.peltemex.xishiguanjia.adapter;

import android.content.Context;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.TeamVideoTypeBean;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

/**
 * A team's video types: each row shows the type's cover and its maker's nickname.
 */
public final class TeamVideoTypeAdapter extends CoverRowAdapter<TeamVideoTypeBean> {

    public TeamVideoTypeAdapter(Context context, List<TeamVideoTypeBean> videoTypes) {
        super(context, videoTypes);
    }

    @Override
    protected void bind(CoverRowViewHolder holder, TeamVideoTypeBean videoType) {
        // The cover path is relative to the same host the team video screen shows it from.
        BaseApplication.getInstance().displayImage(holder.cover, "https://app.example" + videoType.getImgPath());
        holder.title.setText(StringUtils.obj2String(videoType.getNickName()));
    }
}
