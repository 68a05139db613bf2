/*
 * Runnable posted by PicClickListener that hides the soft keyboard of the share activity's comment
 * input before the picture viewer opens.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class ShowLoadingRunnable implements Runnable {

    private PicClickListener parent;

    ShowLoadingRunnable(PicClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        CommonUtils.hideKeyboard(parent.activity.commentInput);
    }
}
