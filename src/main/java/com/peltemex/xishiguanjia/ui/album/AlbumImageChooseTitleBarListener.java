/*
 * Title bar listener for AlbumImageChooseActivity: the left button finishes the activity and the
 * right button does nothing.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class AlbumImageChooseTitleBarListener implements  TitleBarClickListener {
    private AlbumImageChooseActivity activity;

    AlbumImageChooseTitleBarListener(AlbumImageChooseActivity albumImageChooseActivity) {
        this.activity = albumImageChooseActivity;
    }

    public final void onLeftClick() {
        this.activity.finishActivity();
    }

    public final void onRightClick() {
    }
}
