package com.peltemex.xishiguanjia.ui.album;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.pic.PicsActivity;

import java.util.ArrayList;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    private AlbumActivity activity;

    AlbumItemClickListener(AlbumActivity paramAlbumActivity) {
        this.activity = paramAlbumActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView,
                                  View paramView, int paramInt, long paramLong) {
        // Outside delete mode a tap opens the image viewer at the tapped position; in delete mode
        // it toggles selection.
        if (!this.activity.deleteMode) {
            ArrayList localArrayList1 = new ArrayList();
            ArrayList localArrayList2 = new ArrayList();
            ArrayList localArrayList3 = new ArrayList();
            // The viewer receives the position as an index, so these lists must follow the order
            // of albums.
            this.activity.collectImageInfo(this.activity.albums, localArrayList1, localArrayList2, localArrayList3);
            PicsActivity.start(this.activity, paramInt, localArrayList1, localArrayList2, localArrayList3);
            return;
        }
        // Toggle the selection mark of the tapped item
        ImageView localImageView = (ImageView) paramView.findViewById(R.id.checkmark);
        localImageView.setVisibility(localImageView.getVisibility() == 0 ? 8 : 0);
        if (localImageView.getVisibility() == 0) {
            // selectedPaths holds album ids as strings and follows the mark's visibility: an id is
            // added when the mark shows and removed when it hides.
            this.activity.selectedPaths.add(String.valueOf(this.activity.albums.get(paramInt).id));
            return;
        }
        this.activity.selectedPaths.remove(String.valueOf(this.activity.albums.get(paramInt).id));
    }
}
