/*
 * Handles the reject-reason text dialog on OrderJudgeActivity: a blank reason is refused with a
 * toast, and any other text starts RefuseOrderTask.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.EditTextCallback;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class JudgeDialogListener implements EditTextCallback {

    private OrderJudgeActivity activity;

    JudgeDialogListener(OrderJudgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {

    }

    @Override
    public final boolean ok(String tag, String text) {
        boolean result = true;
        if (StringUtils.isBlank(text)) {
            // Returning false tells the caller the reason was not accepted. True is returned only
            // when the refusal task was started with the text as its single argument.
            result = false;
            FileCache.showShortToast(activity, activity.getString(R.string.order_reject_error_reason));
        } else {
            new RefuseOrderTask(activity, (byte) 0).execute(new String[]{text});
        }
        return result;
    }
}
