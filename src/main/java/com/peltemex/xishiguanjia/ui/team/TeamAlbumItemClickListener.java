/*
 * Reacts to taps on album grid cells in one of two modes, chosen by the activity's selectMode
 * flag. Outside select mode it opens the picture viewer at the tapped position with path,
 * original-path and memo lists gathered from all albums. In select mode it toggles the cell's
 * check mark and keeps imgPaths in step with it.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.pic.PicsActivity;

import java.util.ArrayList;

final class TeamAlbumItemClickListener implements AdapterView.OnItemClickListener {

    private TeamAlbumActivityV2 activity;

    TeamAlbumItemClickListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.selectMode) {
            ArrayList<String> paths = new ArrayList<>();
            ArrayList<String> oriPaths = new ArrayList<>();
            ArrayList<String> memos = new ArrayList<>();

            TeamAlbumActivityV2.collectImagePaths(activity.albums, paths, oriPaths, memos);
            PicsActivity.start(activity, position, paths, oriPaths, memos);
        } else {
            ImageView imageView = (ImageView) view.findViewById(R.id.TeamAlbumSelectImg);
            // The toggle happens first, so the visibility check just below reads the new state:
            // VISIBLE means the item was just selected and its id is added, otherwise its id
            // string is removed.
            imageView.setVisibility(imageView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (imageView.getVisibility() == View.VISIBLE) {
                activity.imgPaths.add(String.valueOf(activity.albums.get(position).getId()));
            } else {
                activity.imgPaths.remove(String.valueOf(activity.albums.get(position).getId()));
            }
        }
    }
}
