package com.peltemex.xishiguanjia.adapter;

import com.peltemex.xishiguanjia.ui.video.VideoBatchManagerActivity;

import java.util.List;
import java.util.Map;

/**
 * A video type's videos in rows of one day, each with a check box; ticks go to the screen's
 * selectedIds.
 */
public final class VideoBatchAdapter2 extends GroupedMapAdapter {
    private final VideoBatchManagerActivity owner;

    public VideoBatchAdapter2(VideoBatchManagerActivity activity, List<List<Map<String, Object>>> groups) {
        super(activity, groups, "videoPathOri", "updateTime");
        this.owner = activity;
    }

    @Override
    List<String> selectedIds() {
        return owner.selectedIds;
    }
}
