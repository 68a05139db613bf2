package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * A video type's videos in rows of one day. A tap opens the video page, as the owner's when the
 * video is the current user's.
 */
public final class VideoGroupAdapter extends GroupedMapAdapter {

    public VideoGroupAdapter(Activity activity, List<List<Map<String, Object>>> groups) {
        super(activity, groups, "videoPathOri", "updateTime");
    }

    @Override
    void open(List<Map<String, Object>> row, int index) {
        Map<String, Object> video = row.get(index);
        Long id = StringUtils.obj2Long(video.get("id"));
        CommonUtils.openVideoPage(activity, StringUtils.obj2String(video.get("videoPath")), StringUtils.obj2String(video.get("reference1")),
                StringUtils.obj2String(video.get("title")), BaseFragmentActivity.isCurrentUser(StringUtils.obj2Long(video.get("userId"))),
                id == null ? 0L : id.longValue(), false);
    }
}
