/*
 * Shows the first step of password recovery: the user enters a phone number, requests an SMS code,
 * types it in and presses Next. Both buttons first require a non-empty phone that passes
 * isMobileNumber. Next also needs a non-blank code and then runs PhoneCodeVerifyTask with the
 * phone and code, which posts an RxBus event on success. The send button runs a SendCodeTask,
 * which starts the button's countdown on success. The title bar's left button calls back(), which
 * posts a BusEvent with code 3.
 */
package com.peltemex.xishiguanjia.ui.fragment.forget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.BusEvent;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.lib.CodeButtonV2;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.ui.UIButton;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 手机号+验证码
 */
public class ForgetPasswordStepPhoneFragment extends BaseFragment implements View.OnClickListener {

    private CommonTitleBarView titleBar;
    private UIButton nextButton;
    /**
     * Package-visible so PhoneCodeVerifyTask can read the entered phone and code when it posts its
     * result.
     */
    ClearEditTextV2 phoneEdit, codeEdit;
    /**
     * Package-visible so SendCodeTask can start its countdown after a successful send.
     */
    CodeButtonV2 sendCodeButton;
    private LinearLayout extraLayout;
    /**
     * Holds the last send-code task so that a repeated tap while it is live does not start a
     * second request.
     */
    private SendCodeTask sendCodeTask;

    public static ForgetPasswordStepPhoneFragment newInstance() {
        return new ForgetPasswordStepPhoneFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forget_password_phone, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar = (CommonTitleBarView) getActivity().findViewById(R.id.title_bar_forget);
        titleBar.setViewClickListener(new PhoneStepTitleBarListener(this));
        phoneEdit = (ClearEditTextV2) getView().findViewById(R.id.edit_forget_register_cellphone);
        codeEdit = (ClearEditTextV2) getView().findViewById(R.id.edit_forget_register_code);
        nextButton = (UIButton) getView().findViewById(R.id.btn_forget_step_phone_next);
        extraLayout = (LinearLayout) getView().findViewById(R.id.layout_forget_code_extra);
        // The extra code layout starts hidden.
        extraLayout.setVisibility(View.GONE);
        sendCodeButton = (CodeButtonV2) getView().findViewById(R.id.code_btn_forget_send);
        nextButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget_step_phone_next:
                // 下一步
                String phone = phoneEdit.getText().toString();
                // The checks run in order: empty phone, then format, then blank code, and the
                // first failure shows its toast and stops. For example, "123" passes the empty
                // check but fails isMobileNumber, so the invalid-mobile toast appears.
                if (TextUtils.isEmpty(phone)) {
                    FileCache.showShortToast(getActivity().getApplicationContext(),
                            R.string.msg_login_required_mobile);
                } else if (!com.peltemex.xishiguanjia.tip.help.CommonUtils.isMobileNumber(phone)) {
                    FileCache.showShortToast(getActivity().getApplicationContext(),
                            R.string.msg_login_invalid_mobile);
                } else if (StringUtils.isBlank(codeEdit.getText().toString())) {
                    FileCache.showShortToast(getActivity().getApplicationContext(),
                            R.string.msg_login_required_code);
                } else {
                    // The phone goes first and the code second, because PhoneCodeVerifyTask reads
                    // params in that order.
                    new PhoneCodeVerifyTask(this, (byte) 0)
                            .execute(phone, codeEdit.getText().toString());
                }
                break;
            case R.id.code_btn_forget_send:
                // 发送验证码
                String phone2 = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone2)) {
                    FileCache.showShortToast(getActivity().getApplicationContext(),
                            R.string.msg_login_required_mobile);
                } else if (!com.peltemex.xishiguanjia.tip.help.CommonUtils.isMobileNumber(phone2)) {
                    FileCache.showShortToast(getActivity().getApplicationContext(),
                            R.string.msg_login_invalid_mobile);
                } else {
                    // 尝试发送验证码
                    if (CommonUtils.isNullOrCancelled(sendCodeTask)) {
                        sendCodeTask = new SendCodeTask(this, (byte) 0);
                        sendCodeTask.execute(phone2);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts BusEvent code 3, the same event the other steps' left title bar buttons send.
     */
    final void back() {
        RxBus.getDefault().post(new BusEvent(3));
    }

}
