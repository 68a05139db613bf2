package com.peltemex.xishiguanjia.adapter;

import com.peltemex.xishiguanjia.ui.team.TeamAlbumBatchManagerActivity;

import java.util.List;
import java.util.Map;

/**
 * A team album's photos in rows of one day, each with a check box; ticks go to the screen's
 * selectedIds.
 */
public final class AlbumBatchAdapter extends GroupedMapAdapter {
    private final TeamAlbumBatchManagerActivity owner;

    public AlbumBatchAdapter(TeamAlbumBatchManagerActivity activity, List<List<Map<String, Object>>> groups) {
        super(activity, groups, "imgPath", "createTime");
        this.owner = activity;
    }

    @Override
    List<String> selectedIds() {
        return owner.selectedIds;
    }
}
