/*
 * Opens WriteVideoActivity from the activity hosting VideoFragment whenever the bound view is
 * clicked.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

final class WriteVideoClickListener implements View.OnClickListener {
    private VideoFragment fragment;

    WriteVideoClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        WriteVideoActivity.start(fragment.getActivity());
    }
}
