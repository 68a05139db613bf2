package com.peltemex.xishiguanjia.ui.fragment.common;

import android.content.DialogInterface;

/**
 * Closes the dialog and puts the picker back on the city it was opened with.
 */
final class CityDialogCancelListener implements DialogInterface.OnClickListener {
    private CommonCityChooseDialogFragment fragment;

    CityDialogCancelListener(CommonCityChooseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.restoreSelection();
        dialog.dismiss();
    }
}
