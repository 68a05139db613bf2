package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * Title bar of the album screen in delete mode: the right text ("取消") returns to browse mode
 * and redraws the grid so the selection marks are hidden again.
 */
final class AlbumDeleteTitleBarListener implements TitleBarClickListener {
    private AlbumActivity activity;

    AlbumDeleteTitleBarListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
    }

    @Override
    public final void onRightClick() {
        activity.initActions();
        activity.albumAdapter.notifyDataSetChanged();
    }
}
