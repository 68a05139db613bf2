/*
 * Shows a titled list dialog of album types from R.array.upload_gallery, and taps on it go to an
 * AlbumTypeItemClickListener that holds this fragment. chooseImages opens
 * MultiImageSelectorActivity from the host activity with request code 100 and caps the selection
 * at an integer resource minus reservedCount. When CommonUtils.isSdcardWritable reports false, it
 * shows a toast instead. Only the two-argument constructor sets the fields; the no-argument one
 * leaves albumType null and reservedCount 0.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.imagechoose.MultiImageSelectorActivity;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

@SuppressLint("ValidFragment")
public class AlbumTypeChooseDialog extends DialogFragment {

    String albumType;
    int reservedCount;

    public AlbumTypeChooseDialog() {

    }

    /**
     * Builds the dialog with the album type and the number of reserved image slots.
     */
    public AlbumTypeChooseDialog(int reservedCount,String albumType) {
        this.reservedCount = reservedCount;
        this.albumType = albumType;
    }

    // Starts the image chooser for the slots left after the reserved ones
    static void chooseImages(AlbumTypeChooseDialog dialog) {
        if (!CommonUtils.isSdcardWritable()) {
            FileCache.showShortToast(dialog.getActivity().getApplicationContext(), 2131166151);
        } else {
            // The extra is maxCount minus reservedCount, so a resource value of 9 with 3 reserved
            // allows 6 picks; because the host activity starts the chooser, the result returns to
            // that activity's onActivityResult under request code 100.
            int maxCount = dialog.getResources().getInteger(2131296272);
            dialog.getActivity().startActivityForResult(new Intent(dialog.getActivity(), MultiImageSelectorActivity.class)
                    .putExtra("max_select_count", maxCount - dialog.reservedCount), 100);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.album_type_select)).setItems(R.array.upload_gallery,new AlbumTypeItemClickListener(this));
        return builder.create();
    }
}
