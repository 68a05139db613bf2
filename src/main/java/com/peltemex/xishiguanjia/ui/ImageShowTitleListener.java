/*
 * Routes title-bar clicks on the image viewer: the right button opens the delete dialog and the
 * left button calls the activity's ok method.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class ImageShowTitleListener implements TitleBarClickListener {

    private ImageShowActivity activity;

    ImageShowTitleListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightClick() {
        // 删除图片
        ImageShowActivity.showDeleteDialog(activity);
    }

    @Override
    public final void onLeftClick() {
        activity.ok();
    }
}
