package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.view.View;

/**
 * Clearing the service types clears them in the page too.
 */
final class VocationalClearListener implements View.OnClickListener {

    private CustomerInfoFragment fragment;

    VocationalClearListener(CustomerInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.infoModel.getData().putString("vocational", null);
        fragment.infoModel.notifyDataChanged();
    }
}
