/*
 * Shows the last step of password recovery, where the user types a new password and its
 * confirmation. newInstance stores the phone and code under CELL_PHONE and CODE. onActivityCreated
 * copies them into fields, then attaches SetPasswordClickListener to the submit button and
 * SetPasswordTitleBarListener to the title bar. The click listener validates the input and starts
 * a ResetPasswordTask, kept in submitTask. notifyPasswordReset posts BusEvent code 4 on RxBus.
 */
package com.peltemex.xishiguanjia.ui.fragment.forget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.BusEvent;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.ui.UIButton;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 重置密码
 */
public class ForgetPasswordStepSetPasswordFragment extends BaseFragment {

    /**
     * Package-visible so SetPasswordClickListener can read both entries.
     */
    ClearEditTextV2 passwordEdit, confirmEdit;
    private CommonTitleBarView titleBar;
    private UIButton submitButton;
    final static String CELL_PHONE = "cellphone";
    /**
     * Null until onActivityCreated copies the values from the arguments.
     */
    String cellphone = null;
    final static String CODE = "code";
    String code = null;
    /**
     * The most recent reset task started by SetPasswordClickListener; it is replaced on each valid
     * submit.
     */
    ResetPasswordTask submitTask;

    static void notifyPasswordReset(ForgetPasswordStepSetPasswordFragment fragment) {
        RxBus.getDefault().post(new BusEvent(4));
    }

    public static ForgetPasswordStepSetPasswordFragment newInstance(final String cellPhone,
                                                                    final String code) {
        ForgetPasswordStepSetPasswordFragment fragment = new ForgetPasswordStepSetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CELL_PHONE, cellPhone);
        bundle.putString(CODE, code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forget_password_code, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        passwordEdit = (ClearEditTextV2) getView().findViewById(R.id.edit_forget_register_password);
        confirmEdit = (ClearEditTextV2) getView().findViewById(R.id.edit_forget_register_confirm);
        // getArguments is non-null only when the fragment was built through newInstance.
        Bundle bundle = getArguments();
        cellphone = bundle.getString(CELL_PHONE);
        code = bundle.getString(CODE);
        // The submit button and title bar are looked up in the activity's layout, so both ids must
        // exist there when this runs.
        submitButton = (UIButton) getActivity().findViewById(R.id.btn_forget_step_code_next);
        submitButton.setOnClickListener(new SetPasswordClickListener(this));
        titleBar = (CommonTitleBarView) getActivity().findViewById(R.id.title_bar_forget_step_code);
        titleBar.setViewClickListener(new SetPasswordTitleBarListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
