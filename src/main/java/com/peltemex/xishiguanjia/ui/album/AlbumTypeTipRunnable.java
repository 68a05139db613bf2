/*
 * Shows the self-album guide popup through showPopupBottomChecked, anchored to the right text view
 * of the activity's title bar. It runs after AlbumTypeReadyCallback's delay.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class AlbumTypeTipRunnable implements Runnable {
    private AlbumTypeReadyCallback owner;

    AlbumTypeTipRunnable(AlbumTypeReadyCallback albumTypeReadyCallback) {
        this.owner = albumTypeReadyCallback;
    }

    public final void run() {
        CommonUtils.showPopupBottomChecked(this.owner.activity, this.owner.activity.getString(R.string.tour_guide_self_album), null, this.owner.activity.commonTitleBarView.getRightTextView(), Integer.valueOf(83), Integer.valueOf(1));
    }
}
