/*
 * Cancel handler for CommonEditTextDialog. It calls the listener's cancel when one is present,
 * then closes the dialog, so cancel runs before the dismiss.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class CommonEditTextCancelListener implements View.OnClickListener {

    private CommonEditTextDialog dialog;

    CommonEditTextCancelListener(CommonEditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (null != dialog.listener) {
            dialog.listener.cancel();
        }
        dialog.builder.dismiss();
    }

}
