/*
 * Lets the current user withdraw from the wallet balance. start packs the total, blocked and
 * withdrawing amounts as string extras. initData reads them back, derives the available amount,
 * shows it, and disables entry when it is below 100. onClick checks the entered amount and account
 * in a fixed order; if every check passes, it starts WalletWithdrawTask with the amount and the
 * account text run through CommonUtils.md5.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.CommonAlertDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.CurrencyEditText;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.math.BigDecimal;

public class WalletWithdrawActivity extends AbstractBaseActivity implements
        View.OnClickListener, TitleBarClickListener {

    private CommonTitleBarView titleBar;
    private TextView balanceText;
    private CurrencyEditText amountInput;
    private EditText accountInput;
    private MyRoundButton submitButton;

    /**
     * The four amounts start at zero. If the user check in initData fails they stay zero, and
     * every positive withdrawal is then rejected as exceeding the balance.
     */
    private BigDecimal totalAmount = BigDecimal.ZERO;
    private BigDecimal blockedAmount = BigDecimal.ZERO;
    private BigDecimal withdrawingAmount = BigDecimal.ZERO;
    private BigDecimal availableAmount = BigDecimal.ZERO;
    /**
     * Filled from BaseApplication in initData; null or a negative value means no valid login.
     */
    Long userId;

    /**
     * Amounts travel as plain decimal string extras, and a null argument is sent as "0". The keys
     * must match the ones read in initData.
     */
    public static void start(Activity activity, BigDecimal totalAmount,
            BigDecimal blockedAmount, BigDecimal withdrawingAmount) {
        // toPlainString writes no exponent: a value with unscaled 1 and scale -3 goes out as 1000
        // rather than 1E+3.
        Intent intent = new Intent(activity, WalletWithdrawActivity.class);
        if (totalAmount != null) {
            intent.putExtra("amountTotal", totalAmount.toPlainString());
        } else {
            intent.putExtra("amountTotal", "0");
        }

        if (blockedAmount != null) {
            intent.putExtra("amountBlocked", blockedAmount.toPlainString());
        } else {
            intent.putExtra("amountBlocked", "0");
        }

        if (withdrawingAmount != null) {
            intent.putExtra("amountWithdrawing", withdrawingAmount.toPlainString());
        } else {
            intent.putExtra("amountWithdrawing", "0");
        }
        activity.startActivity(intent);
    }

    /**
     * Returns zero when the key is absent; a value that is not a decimal number makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    private static BigDecimal readAmount(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value != null ? new BigDecimal(value) : BigDecimal.ZERO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_wallet_with_draw;
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.wallet_withdraw_title_bar);
        titleBar.setMiddleText(R.string.account_withdraw);

        balanceText = (TextView) findViewById(R.id.availabel_text);
        amountInput = (CurrencyEditText) findViewById(R.id.amount_input);
        accountInput = (EditText) findViewById(R.id.account_input);
        submitButton = (MyRoundButton) findViewById(R.id.withdraw_btn);
    }

    @Override
    protected final void bindListeners() {
        submitButton.setOnClickListener(this);
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        userId = BaseApplication.getCurrentUserId();
        // Zero passes this check; only a null or negative id shows the login-timeout dialog
        // instead of loading the amounts.
        if (userId != null && userId >= 0) {
            Intent intent = getIntent();
            totalAmount = readAmount(intent, "amountTotal");
            blockedAmount = readAmount(intent, "amountBlocked");
            withdrawingAmount = readAmount(intent, "amountWithdrawing");
            // Example: a total of 500, 100 blocked and 50 withdrawing give 350 available.
            availableAmount = totalAmount.subtract(blockedAmount).subtract(withdrawingAmount);

            // formatTwoDecimals comes from the tip.help CommonUtils and is written out in full
            // because the imported CommonUtils is the utils one.
            balanceText.setText(getString(R.string.wallet_withdraw_balance_fmt,
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(availableAmount),
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(withdrawingAmount)));
            // Below the minimum withdrawable balance the amount cannot be entered
            if (availableAmount.compareTo(new BigDecimal(100)) < 0) {
                // With 350 available the input stays enabled, and with 99.99 it is disabled.
                // compareTo ignores scale, so 100.00 counts as 100 and stays enabled.
                amountInput.setEnabled(false);
            }
        } else {
            CommonErrorDialogFragment
                    .newInstance(getString(R.string.tip_login_timeout))
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_btn:
                boolean valid = true;
                // new BigDecimal(amount) has scale 0, so an entered 350 compared with an available
                // 350.00 counts as equal and passes the balance check.
                long amount = amountInput.getRawValue();
                // Checks run in this order and stop at the first failure: non-positive amount,
                // amount over the available balance, amount under 100, then blank account. With
                // 350 available, 80 passes the balance check but fails the minimum, while 400
                // fails the balance check first.
                if (amount <= 0) {
                    FileCache.showShortToast(getApplicationContext(),
                            R.string.tip_withdraw_amount_illegal);
                    valid = false;
                } else if (availableAmount.compareTo(new BigDecimal(amount)) < 0) {
                    CommonAlertDialog dialog = new CommonAlertDialog(
                            getString(R.string.tip_withdraw_amount_overflow),
                            null);
                    dialog.show(getSupportFragmentManager(),
                            CommonAlertDialog.class.getName());
                    valid = false;
                } else if (amount < 100) {
                    CommonAlertDialog dialog = new CommonAlertDialog(
                            getString(R.string.tip_withdraw_amount_limit_minimum),
                            null);
                    dialog.show(getSupportFragmentManager(),
                            CommonAlertDialog.class.getName());
                    valid = false;
                } else if (StringUtils.isBlank(accountInput.getText().toString())) {
                    FileCache.showShortToast(getApplicationContext(),
                            R.string.tip_withdraw_account_illegal);
                    valid = false;
                }

                if (valid) {
                    // The raw value is read again here, and the task receives it as a decimal
                    // string followed by the md5 result of the account text.
                    amount = amountInput.getRawValue();
                    String account = CommonUtils.md5(accountInput.getText()
                            .toString());
                    new WalletWithdrawTask(this, (byte) 0).execute(new String[]{String.valueOf(amount),
                            account});
                }
                break;

            default:
                break;
        }
    }
}
