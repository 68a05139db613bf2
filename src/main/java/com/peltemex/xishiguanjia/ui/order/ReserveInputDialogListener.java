package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.ui.dialog.EditTextCallback;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * The address input dialog: the entered address fills the address field.
 */
final class ReserveInputDialogListener implements EditTextCallback {

    private OrderReserveActivity activity;

    ReserveInputDialogListener(OrderReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean ok(String text, String input) {
        // An empty input keeps the dialog open.
        if (StringUtils.isBlank(input)) {
            return false;
        }
        activity.addressEdit.setText(input);
        return true;
    }

    @Override
    public final void cancel() {
    }
}
