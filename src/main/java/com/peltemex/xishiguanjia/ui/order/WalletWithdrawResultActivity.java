/*
 * Shows the outcome of a withdrawal from a UserAccountWithdrawBean passed as a parcelable extra
 * under "bean". initData fills the account-type label, creation time, account line and amount from
 * the bean, or shows the login-timeout error dialog when the extra is missing. The finish button
 * and the title bar's left button both close the screen; the right button does nothing.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserAccountWithdrawBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

public class WalletWithdrawResultActivity extends AbstractBaseActivity
        implements View.OnClickListener, TitleBarClickListener {

    private CommonTitleBarView titleBar;

    private TextView statusText;
    private TextView timeText;
    private TextView bankText;
    private TextView amountText;
    private MyRoundButton submitButton;

    /**
     * Stays null until initData reads the intent.
     */
    private UserAccountWithdrawBean withdrawBean = null;

    public static void start(Activity activity, UserAccountWithdrawBean bean) {
        Intent intent = new Intent(activity,
                WalletWithdrawResultActivity.class);
        // The key must match the one read in initData, and the bean travels as a Parcelable.
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_wallet_withdraw_result;
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.withdraw_result_title_bar);
        titleBar.setMiddleText(R.string.wallet_withdraw_result);

        statusText = (TextView) findViewById(R.id.withdraw_status);
        timeText = (TextView) findViewById(R.id.withdraw_time);
        bankText = (TextView) findViewById(R.id.bank_info);
        amountText = (TextView) findViewById(R.id.withdraw_amount);
        submitButton = (MyRoundButton) findViewById(R.id.finish_btn);
    }

    @Override
    protected final void bindListeners() {
        submitButton.setOnClickListener(this);
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        withdrawBean = getIntent().getParcelableExtra("bean");
        // A missing extra leaves withdrawBean null, so none of the text views are filled.
        if (withdrawBean == null) {
            CommonErrorDialogFragment.newInstance(getString(R.string.tip_login_timeout)).show(getSupportFragmentManager());
        } else {
            // Only account types 1 and 3 set a fixed label; any other value leaves statusText as
            // the layout had it.
            if (withdrawBean.accountType == 1) {
                statusText.setText("储蓄卡");
            } else if (withdrawBean.accountType == 3) {
                statusText.setText("支付宝");
            }
            timeText.setText(DateUtils2.formatShortDateTime(withdrawBean.createTime));

            // This local shadows the field of the same name, which is why the next line writes
            // through this.bankText.
            String bankText = getString(R.string.wallet_withdraw_account_fmt,
                    withdrawBean.bankName, withdrawBean.cardNo);
            this.bankText.setText(bankText);
            // The amount goes through formatInteger before it is placed in the currency format
            // string.
            amountText.setText(getString(R.string.amount_mark_rmb_f2_fmt,
                    CommonUtils.formatInteger(withdrawBean.amount)));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_btn:
                // onConfirm only finishes the screen, the same as the left title button.
                onConfirm();
                break;

            default:
                break;
        }
    }

    private void onConfirm() {
        finishActivity();
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }
}
