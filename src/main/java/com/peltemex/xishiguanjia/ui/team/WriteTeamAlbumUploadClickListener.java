/*
 * Opens an image source when the upload button is clicked, passing the shared selectedImages list.
 * In the create flow this is the image picker, and otherwise the album chooser with the team id.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

final class WriteTeamAlbumUploadClickListener implements View.OnClickListener {
    private WriteTeamAlbumActivity activity;

    WriteTeamAlbumUploadClickListener(WriteTeamAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.isCreateTeam){
            CommonUtils.openImagePicker(activity, WriteTeamAlbumActivity.selectedImages);
        }else {
            CommonUtils.openAlbumChooser(activity, WriteTeamAlbumActivity.selectedImages, false, null, activity.teamId.longValue());
        }
    }
}
