package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.R;

final class ShowMoreSheetListener implements View.OnClickListener {

    final AlbumPageChangeListener owner;

    ShowMoreSheetListener(AlbumPageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Builds a bottom sheet on the album activity titled title_set. Item clicks go to
        // DeleteConfirmClickListener.
        com.cocosw.bottomsheet.j sheet = new com.cocosw.bottomsheet.j(owner.albumActivity);
        sheet.b(R.string.title_set)
                .a(2131689485)
                .a(new DeleteConfirmClickListener(this));
        sheet.a();
    }
}
