/*
 * Title bar listener for AlbumActivity while items are being selected: the left button finishes
 * the activity, and the right button clears the checkmarks and calls initActions.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class AlbumTitleBarSelectListener implements TitleBarClickListener {
    private AlbumActivity activity;

    AlbumTitleBarSelectListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    public final void onLeftClick() {
        this.activity.finishActivity();
    }

    public final void onRightClick() {
        // getChildCount covers only the item views the grid has currently created, so only those
        // checkmarks are hidden; selectedPaths is not changed here.
        for (int i = 0; i < this.activity.mGridView.getChildCount(); i++) {
            ((ImageView) this.activity.mGridView.getChildAt(i).findViewById(R.id.checkmark)).setVisibility(View.GONE);
        }
        this.activity.initActions();
    }
}
