/*
 * Title bar listener for AlbumActivity. The left button finishes the activity, and the right
 * button opens a bottom sheet built from R.menu.menu_album whose choices
 * AlbumActionSheetClickListener handles.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class AlbumTitleBarListener  implements TitleBarClickListener {
    /**
     * Package-visible so AlbumActionSheetClickListener can reach the activity through this
     * listener.
     */
    final AlbumActivity activity;

    AlbumTitleBarListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    public final void onLeftClick() {
        this.activity.finishActivity();
    }

    public final void onRightClick() {
        com.cocosw.bottomsheet.BottomSheet.Builder localj = new com.cocosw.bottomsheet.BottomSheet.Builder(this.activity);
        localj.title(R.string.menu_title).sheet(R.menu.menu_album).listener(new AlbumActionSheetClickListener(this));
        localj.show();
    }
}
