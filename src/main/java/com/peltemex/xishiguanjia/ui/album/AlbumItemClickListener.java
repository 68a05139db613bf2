/*
 * Handles taps on AlbumActivity's grid in one of two modes, chosen by deleteMode. Outside delete
 * mode it fills image, original and memo lists from all albums and opens PicsActivity at the
 * tapped position. In delete mode it toggles the item's checkmark and keeps selectedPaths in step
 * with it.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.pic.PicsActivity;

import java.util.ArrayList;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    private AlbumActivity activity;

    AlbumItemClickListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    public final void onItemClick(AdapterView<?> adapterView,
                                  View view, int position, long id) {
        if (!this.activity.deleteMode) {
            ArrayList imgPaths = new ArrayList();
            ArrayList originalPaths = new ArrayList();
            ArrayList memos = new ArrayList();
            // The three lists start empty and are filled by collectImageInfo, and the tapped
            // position is passed along with them.
            this.activity.collectImageInfo(this.activity.albums, imgPaths, originalPaths, memos);
            PicsActivity.start(this.activity, position, imgPaths, originalPaths, memos);
            return;
        }
        // Toggle the selection mark of the tapped item
        ImageView imageView = (ImageView) view.findViewById(R.id.checkmark);
        imageView.setVisibility(imageView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The new visibility decides the action. Shown adds the album id as a string, and hidden
        // removes that same string, so a second tap on an item undoes the first.
        if (imageView.getVisibility() == View.VISIBLE) {
            this.activity.selectedPaths.add(String.valueOf(this.activity.albums.get(position).id));
            return;
        }
        this.activity.selectedPaths.remove(String.valueOf(this.activity.albums.get(position).id));
    }
}
