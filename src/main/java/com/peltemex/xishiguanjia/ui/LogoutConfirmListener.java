/*
 * When the dialog is confirmed, logs out through the application and posts a CardStatusEvent with
 * value 1 on the RxBus. It then opens the main screen and closes settings with a slide animation.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.CardStatusEvent;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class LogoutConfirmListener implements OkCallback {

    private SettingActivity activity;

    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        BaseApplication.getInstance().logout2();
        Intent intent = new Intent(activity, MainActivity.class);
        RxBus.getDefault().post(new CardStatusEvent(1));
        activity.startActivity(intent);
        activity.finish();
        // overridePendingTransition must be called right after startActivity or finish to affect
        // this transition.
        activity.overridePendingTransition(R.anim.left_frame_in, R.anim.right_frame_out);
    }

}
