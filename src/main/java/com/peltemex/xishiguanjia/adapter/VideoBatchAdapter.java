package com.peltemex.xishiguanjia.adapter;

import com.peltemex.xishiguanjia.ui.team.video.TeamVideoBatchManagerActivity;

import java.util.List;
import java.util.Map;

/**
 * A team's videos in rows of one day, each with a check box; ticks go to the screen's
 * selectedIds.
 */
public final class VideoBatchAdapter extends GroupedMapAdapter {
    private final TeamVideoBatchManagerActivity owner;

    public VideoBatchAdapter(TeamVideoBatchManagerActivity activity, List<List<Map<String, Object>>> groups) {
        super(activity, groups, "videoSmallPath", "updateTime");
        this.owner = activity;
    }

    @Override
    List<String> selectedIds() {
        return owner.selectedIds;
    }
}
