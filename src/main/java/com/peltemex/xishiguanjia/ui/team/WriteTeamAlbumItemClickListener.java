/*
 * Opens the full-screen image viewer at the tapped position, over the static selectedImages list,
 * and plays a right-to-left slide transition.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.ImageShowActivity;

final class WriteTeamAlbumItemClickListener implements AdapterView.OnItemClickListener {

    private WriteTeamAlbumActivity activity;

    WriteTeamAlbumItemClickListener(WriteTeamAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = ImageShowActivity.createIntent(i, WriteTeamAlbumActivity.selectedImages);
        // Started for a result with request code 10043, so the result comes back to this
        // activity's result handling under that code.
        activity.startActivityForResult(intent, 10043);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
