/*
 * OK handler for CommonEditTextDialog that passes the extra text and the typed input to the
 * listener. With the dismissed flag set, the dialog closes whatever ok returns; otherwise ok
 * returning false keeps it open.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class CommonEditTextOkListener implements View.OnClickListener {

    private CommonEditTextDialog dialog;

    /**
     * Extra value, handed back unchanged as ok's first argument.
     */
    private String text;

    CommonEditTextOkListener(CommonEditTextDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // Starts as true, so the dialog still closes when no listener is set.
        boolean dismiss = true;
        String input = dialog.editText.getText().toString();
        if (dialog.dismissed) {
            if (null != dialog.listener) {
                dialog.listener.ok(text, input);
            }
        } else {
            if (null != dialog.listener) {
                dismiss = dialog.listener.ok(text, input);
            }
        }

        if (dismiss) {
            dialog.builder.dismiss();
        }
    }

}
