/*
 * Runs the password reset flow as three fragment steps in one container, moved forward by BusEvent
 * messages on RxBus. The phone step is shown on create. Type 1 shows the code step for
 * event.phone, type 2 shows the set-password step for phone and code, type 3 asks before leaving,
 * and type 4 opens logon in a cleared task. The activity registers on the bus in onStart and
 * unregisters in onDestroy.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.BusEvent;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.forget.ForgetPasswordStepCodeFragment;
import com.peltemex.xishiguanjia.ui.fragment.forget.ForgetPasswordStepPhoneFragment;
import com.peltemex.xishiguanjia.ui.fragment.forget.ForgetPasswordStepSetPasswordFragment;
import com.peltemex.xishiguanjia.ui.fragment.register.RegisterPhoneStepFragment;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class ForgetPasswordActivity extends AbstractBaseActivity {

    private ForgetPasswordStepPhoneFragment phoneStepFragment;

    private ForgetPasswordStepCodeFragment codeStepFragment;

    private ForgetPasswordStepSetPasswordFragment setPasswordStepFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneStepFragment = ForgetPasswordStepPhoneFragment.newInstance();
        switchFragment(R.id.fragment_container, currentFragment, phoneStepFragment,
                ForgetPasswordStepPhoneFragment.class.getName());
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void bindListeners() {
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_forget_password_container;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times over the activity's life while onDestroy runs once, so
        // registering is guarded to avoid a second registration.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @BusReceiver
    public void onEventMainThread(BusEvent event) {
        if (event.type == 1) {
            // Each step fragment is created once and then reused; a second type 1 event with
            // another phone still shows the first fragment with its first phone.
            if (codeStepFragment == null) {
                codeStepFragment = ForgetPasswordStepCodeFragment.newInstance(event.phone);
            }
            switchFragment(R.id.fragment_container, currentFragment, codeStepFragment,
                    RegisterPhoneStepFragment.class.getName());
        }
        else if (event.type == 2) {
            if (setPasswordStepFragment == null) {
                setPasswordStepFragment = ForgetPasswordStepSetPasswordFragment.newInstance(event.phone, event.code);
            }
            switchFragment(R.id.fragment_container, currentFragment, setPasswordStepFragment,
                    ForgetPasswordStepSetPasswordFragment.class.getName());
        }
        else if (event.type == 3) {
            back();
        }
        else if (event.type == 4) {
            goToLogon();
        }

    }

    private void back() {
        // The step is left only through ForgetPasswordOkListener after the user confirms this
        // dialog.
        ConfirmDialog dialog = new ConfirmDialog("您确认退出修改密码吗？", new ForgetPasswordOkListener(this));
        dialog.show(getSupportFragmentManager(), ConfirmDialog.class.getName() + "-cancel");
    }

    final void goToLogon() {
        Intent intent = new Intent(this, LogonActivity.class);
        // CLEAR_TASK with NEW_TASK makes logon the only activity in its task, so back cannot
        // return to the reset flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back shows the confirm dialog and returns false without calling super, so the key
            // alone never closes the screen.
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }
}
