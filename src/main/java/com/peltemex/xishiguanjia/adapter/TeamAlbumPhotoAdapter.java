/*
 * Opens the picture viewer over every photo in every group, flattened in group order. Three
 * index-aligned lists carry each photo's imgPath, imgPathOri and memo. The tapped photo becomes
 * the viewer's starting position.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;

import com.peltemex.xishiguanjia.ui.pic.PicsActivity;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A team album's photos in rows of one day. A tap opens the viewer over all the album's photos at
 * the tapped one.
 */
public final class TeamAlbumPhotoAdapter extends GroupedMapAdapter {

    public TeamAlbumPhotoAdapter(Activity activity, List<List<Map<String, Object>>> groups) {
        super(activity, groups, "imgPath", "createTime");
    }

    @Override
    void open(List<Map<String, Object>> row, int index) {
        ArrayList<String> images = new ArrayList<String>();
        ArrayList<String> thumbImages = new ArrayList<String>();
        ArrayList<String> descriptions = new ArrayList<String>();
        // If the tapped row is not found among groups, the viewer starts at the first photo.
        int current = 0;
        for (List<Map<String, Object>> group : groups) {
            // This compares by identity, because row is the very list object taken from groups.
            // The check runs before the group's photos are added, so images.size() counts only
            // earlier groups. For example, with groups of 4 and 4, tapping the third photo of the
            // second group gives 4 + 2 = 6.
            if (group == row) {
                current = images.size() + index;
            }
            for (Map<String, Object> photo : group) {
                images.add(StringUtils.obj2String(photo.get("imgPath")));
                thumbImages.add(StringUtils.obj2String(photo.get("imgPathOri")));
                descriptions.add(StringUtils.obj2String(photo.get("memo")));
            }
        }
        PicsActivity.start(activity, current, images, thumbImages, descriptions);
    }
}
