/*
 * Handles a click by opening a bottom sheet built on the owner's albumActivity, titled with
 * title_set and filled from menu_video_team. The chosen item goes to a DeleteConfirmClickListener
 * created with this listener.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.R;

final class ShowMoreSheetListener implements View.OnClickListener {

    /**
     * Package-visible so the sheet's item listener can reach the owner through this object.
     */
    final AlbumPageChangeListener owner;

    ShowMoreSheetListener(AlbumPageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        com.cocosw.bottomsheet.BottomSheet.Builder sheet = new com.cocosw.bottomsheet.BottomSheet.Builder(owner.albumActivity);
        sheet.title(R.string.title_set)
                .sheet(R.menu.menu_video_team)
                .listener(new DeleteConfirmClickListener(this));
        sheet.show();
    }
}
