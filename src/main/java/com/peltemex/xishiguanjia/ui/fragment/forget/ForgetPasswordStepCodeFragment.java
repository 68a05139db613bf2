/*
 * Shows the code step of password recovery, which receives a phone number through its arguments.
 * newInstance stores the phone under CELL_PHONE. onActivityCreated reads it into cellphone, which
 * CodeVerifyTask forwards on success, and wires the title bar and the Next button. The Next button
 * creates a CodeVerifyTask, and the cancel id posts a BusEvent with code 3 on RxBus.
 */
package com.peltemex.xishiguanjia.ui.fragment.forget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.BusEvent;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

public class ForgetPasswordStepCodeFragment extends BaseFragment implements View.OnClickListener {

    private CommonTitleBarView titleBar;
    private Button nextButton;
    /**
     * Bundle key that newInstance writes and onActivityCreated reads; both must use the same key
     * for the phone to arrive.
     */
    final static String CELL_PHONE = "cellphone";
    /**
     * Package-visible so CodeVerifyTask can read it; null until onActivityCreated runs.
     */
    String cellphone;

    public static ForgetPasswordStepCodeFragment newInstance(final String cellphone) {
        ForgetPasswordStepCodeFragment fragment = new ForgetPasswordStepCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CELL_PHONE, cellphone);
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
        nextButton = (Button) getView().findViewById(R.id.btn_forget_step_code_next);
        // The title bar is looked up in the activity's layout, not the fragment's view, so the
        // activity must contain that id.
        titleBar = (CommonTitleBarView) getActivity().findViewById(R.id.title_bar_forget_step_code);
        titleBar.setViewClickListener(new CodeStepTitleBarListener());
        // getArguments is non-null only when the fragment was built through newInstance.
        cellphone = getArguments().getString(CELL_PHONE);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_cancel_layout:
                // 左侧取消
                RxBus.getDefault().post(new BusEvent(3));
                break;
            case R.id.btn_forget_step_code_next:
                // 下一步
                new CodeVerifyTask(this, (byte) 0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
