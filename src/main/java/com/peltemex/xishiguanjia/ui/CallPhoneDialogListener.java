/*
 * Confirm callback for the call-phone dialog: on OK it passes the cellphone number from the
 * activity's personalInfo to CommonUtils.callPhone.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

/**
 * 拨打电话对话框，点击确定监听
 * 
 *
 */
final class CallPhoneDialogListener implements OkCallback {
    private PersonalInfomationActivity activity;

    CallPhoneDialogListener(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    // 拨打电话
    @Override
    public final void ok() {
        CommonUtils.callPhone(this.activity.personalInfo.getCellphone());
    }
}
