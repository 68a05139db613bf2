package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * A team's videos in rows of one day. A tap opens the video page as a team video.
 */
public final class TeamVideoItemAdapter extends GroupedMapAdapter {

    public TeamVideoItemAdapter(Activity activity, List<List<Map<String, Object>>> groups) {
        super(activity, groups, "videoSmallPath", "createTime");
    }

    @Override
    void open(List<Map<String, Object>> row, int index) {
        Map<String, Object> video = row.get(index);
        Long id = StringUtils.obj2Long(video.get("id"));
        CommonUtils.openVideoPage(activity, StringUtils.obj2String(video.get("videoPath")), StringUtils.obj2String(video.get("reference1")),
                StringUtils.obj2String(video.get("title")), false, id == null ? 0L : id.longValue(), true);
    }
}
