/*
 * Handles the phone-binding title bar: the left button asks for confirmation in a ConfirmDialog,
 * and the right button does nothing.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class BindPhoneBackListener implements TitleBarClickListener {

    /**
     * Package-visible because ConfirmLogoutListener reads it to start the logon screen and finish
     * this activity.
     */
    final BindPhoneActivity activity;

    BindPhoneBackListener(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public final void onLeftClick() {
        ConfirmDialog dialog = new ConfirmDialog("\u60a8\u786e\u8ba4\u9000\u51fa\u624b\u673a\u7ed1\u5b9a\u5417\uff1f",  new ConfirmLogoutListener(this));
        dialog.show(activity.getSupportFragmentManager(), ConfirmDialog.class.getName() + "-cancel");
    }

    @Override
    public final void onRightClick() {
    }

}
