package com.peltemex.xishiguanjia.adapter.team;

import android.content.Context;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.adapter.CoverRowAdapter;
import com.peltemex.xishiguanjia.adapter.CoverRowViewHolder;
import com.peltemex.xishiguanjia.bean.TeamAlbumTypeBean;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

/**
 * A team's albums: each row shows the album's cover and its maker's nickname.
 */
public final class TeamAlbumTypeAdapter extends CoverRowAdapter<TeamAlbumTypeBean> {

    public TeamAlbumTypeAdapter(Context context, List<TeamAlbumTypeBean> albumTypes) {
        super(context, albumTypes);
    }

    @Override
    protected void bind(CoverRowViewHolder holder, TeamAlbumTypeBean albumType) {
        // The cover path is relative to the same host the album screen shows it from.
        BaseApplication.getInstance().displayImage(holder.cover, "https://app.example" + albumType.getImgPath());
        holder.title.setText(StringUtils.obj2String(albumType.getNickName()));
    }
}
