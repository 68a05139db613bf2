/*
 * Phone-binding screen that reuses the sign-up layout. It binds the views, hides the support
 * action bar and the protocol row, and shows "注册" in its own title bar. One click handler serves
 * both buttons. The code button checks the phone number and starts a send-code task, and the next
 * button checks the phone and code and starts a bind-check task with both. Any failed check shows
 * a short toast and stops there.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.lib.CodeButtonV2;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.ui.UIButton;

/**
 * 绑定手机界面
 */
public class BindPhoneActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Bind(R.id.navigation_bar)
    CommonTitleBarView titleBarView;
    @Bind(R.id.code_bt)
    CodeButtonV2 codeBt;
    @Bind(R.id.phone_float_et)
    ClearEditTextV2 phoneFloatText;
    @Bind(R.id.code_float_et)
    ClearEditTextV2 codeFloatText;
    @Bind(R.id.protocol_lay_v2)
    LinearLayout protocolLayout;//协议控件
    @Bind(R.id.next_bt)
    UIButton nextStepBtn;

    /**
     * Last send-code task started; onClick creates a new one only when
     * CommonUtils.isNullOrCancelled accepts this field.
     */
    private ForgetPasswordSendCodeTask sendCodeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_layout);
        // Must follow setContentView, because binding looks the annotated views up in the layout
        // just set and the lines below use them.
        ButterKnife.bind(this);

        initActionBar();
        // This screen hides the protocol row of the shared layout.
        protocolLayout.setVisibility(View.GONE);

        nextStepBtn.setOnClickListener(this);
        codeBt.setOnClickListener(this);
    }

    private void initActionBar() {
        getSupportActionBar().hide();

        titleBarView.setMiddleText("注册");
        titleBarView.setViewClickListener(new BindPhoneBackListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_bt:
                String phone = phoneFloatText.getText().toString();

                //验证手机号是否填写
                if (TextUtils.isEmpty(phone)) {
                    FileCache.showShortToast(getApplicationContext(), R.string.err_phone_number_be_null);
                    return;
                }
                //验证手机号格式
                if (!com.peltemex.xishiguanjia.tip.help.CommonUtils.isMobileNumber(phone)) {
                    FileCache.showShortToast(getApplicationContext(), R.string.error_phone_format);
                    return;
                }

                //发送获取验证码
                if (CommonUtils.isNullOrCancelled(sendCodeTask)) {
                    sendCodeTask = new ForgetPasswordSendCodeTask(this, (byte) 0);
                    sendCodeTask.execute(new String[]{phone});
                }

                break;
            case R.id.next_bt:
                String phone2 = phoneFloatText.getText().toString();

                //验证手机号是否填写
                if (TextUtils.isEmpty(phone2)) {
                    FileCache.showShortToast(getApplicationContext(), R.string.err_phone_number_be_null);
                    return;
                }

                //验证手机号格式
                if (!com.peltemex.xishiguanjia.tip.help.CommonUtils.isMobileNumber(phone2)) {
                    FileCache.showShortToast(getApplicationContext(), R.string.error_phone_format);
                    return;
                }

                //验证码是否为空
                if (StringUtils.isBlank(codeFloatText.getText().toString())) {
                    FileCache.showShortToast(getApplicationContext(), R.string.err_verificationcode);
                    return;
                }

                //绑定手机
                new BindPhoneCheckTask(this, (byte) 0).execute(new String[]{phone2, codeFloatText.getText().toString()});
                break;
        }
    }

}
