package com.peltemex.xishiguanjia.ui.dialog;

import android.content.DialogInterface;

/**
 * Both entries, take a photo and choose from the gallery, open the image chooser, whose first cell
 * is the camera.
 */
final class AlbumTypeItemClickListener implements DialogInterface.OnClickListener {
    private AlbumTypeChooseDialog dialog;

    AlbumTypeItemClickListener(AlbumTypeChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        AlbumTypeChooseDialog.chooseImages(dialog);
    }
}
