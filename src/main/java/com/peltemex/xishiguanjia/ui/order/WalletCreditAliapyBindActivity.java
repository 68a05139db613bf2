/*
 * Collects a card or account number, a bank name and a withdrawal password entered twice,
 * validates them in order and submits them as a BankCardBean through BindAlipayTask. The link
 * switches to the bank-card form, WalletCreditCardBindActivity, which links back here in the same
 * way. onBindSuccess posts AccountRefreshEvent(1) so the wallet screen reloads, then closes this
 * screen.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BankCardBean;
import com.peltemex.xishiguanjia.event.AccountRefreshEvent;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 支付宝绑定用户银行账户
 */
public class WalletCreditAliapyBindActivity extends AbstractBaseActivity
		implements OnClickListener, TitleBarClickListener {

	// 标题栏
	private CommonTitleBarView titleBar;

	/**
	 * 银行卡号
	 */
	private EditTextV2 cardNoInput;

	/**
	 * 开户行
	 */
	private EditTextV2 bankNameInput;

	/**
	 * 银行账号绑定点击
	 */
	private TextView bindLink;

	/**
	 * 提款密码
	 */
	private EditTextV2 withdrawPasswordInput;

	/**
	 * 确认提款密码
	 */
	private EditTextV2 confirmPasswordInput;

	/**
	 * 提交
	 */
	private MyRoundButton submitButton;

	/**
	 * 绑定任务
	 */
	private BindAlipayTask bindTask;

	/**
	 * 当前用户id
	 */
	private Long userId;

	/**
	 * 绑定成功：通知刷新账户并关闭页面
	 */
	static void onBindSuccess(WalletCreditAliapyBindActivity activity) {
		// Action 1 is the refresh action that WalletActivity reloads on.
		RxBus.getDefault().post(new AccountRefreshEvent(1));
		activity.finishActivity();
	}

	public static void start(Activity context, Long userId) {
		Intent intent = new Intent(context, WalletCreditAliapyBindActivity.class);
		// The id is also placed in the intent as "userId"; initData on this screen reads the id
		// from BaseApplication.
		intent.putExtra("userId", userId);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableSwipeBack();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_wallet_credit_aliapy_bind;
	}

	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.wallet_credit_alipay_bind_titlebar);
		titleBar.setMiddleText(R.string.bank_bind_alipay_title);

		cardNoInput = (EditTextV2) findViewById(R.id.wallet_credit_alipay_input_card);
		bankNameInput = (EditTextV2) findViewById(R.id.wallet_credit_alipay_input_bank);

		bindLink = (TextView) findViewById(R.id.wallet_credit_alipay_bind_link);
		// Underlines the link text.
		bindLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		withdrawPasswordInput = (EditTextV2) findViewById(R.id.wallet_credit_alipay_input_password);
		confirmPasswordInput = (EditTextV2) findViewById(R.id.wallet_credit_alipay_input_comfirm_password);

		submitButton = (MyRoundButton) findViewById(R.id.wallet_credit_alipay_bind_commit_button);
	}

	@Override
	protected final void bindListeners() {
		bindLink.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleBar.setViewClickListener(this);
	}

	@Override
	protected final void initData() {
		// 获取当前userId
		userId = BaseApplication.getCurrentUserId();

		// Without a valid user id an error dialog is shown, but the form stays on screen and
		// editable.
		if (userId == null || userId < 0) {
			CommonErrorDialogFragment.newInstance(getString(R.string.st_get_me))
					.show(getSupportFragmentManager());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wallet_credit_alipay_bind_link: {
			// finishActivity is called before the bank-card form starts, so the two bind forms
			// replace each other rather than pile up.
			finishActivity();
			WalletCreditCardBindActivity.start(this, userId);
			break;
		}
		case R.id.wallet_credit_alipay_bind_commit_button: {
			ok();
			break;
		}
		default: {
			break;
		}
		}
	}

	private void ok() {
		// Checks stop at the first failure, in the order card number, bank name, password,
		// confirmation, match, and show one toast for it; e.g. a filled form with different
		// passwords shows only the mismatch toast.
		boolean validated = true;
		BankCardBean model = new BankCardBean();

		if(StringUtils.isBlank(cardNoInput.getText().toString())) {
			FileCache.showShortToast(this.getApplicationContext(), R.string.wallet_credit_alipay_bind_card_invalidate);
			validated = false;
		} else if(StringUtils.isBlank(bankNameInput.getText().toString())) {
			FileCache.showShortToast(this.getApplicationContext(), R.string.wallet_credit_card_bind_bank_invalidate);
			validated = false;
		} else {
			String password = withdrawPasswordInput.getText().toString();
			if(StringUtils.isBlank(withdrawPasswordInput.getText().toString())) {
				FileCache.showShortToast(this.getApplicationContext(), R.string.wallet_credit_card_bind_password_invalidate);
				validated = false;
			} else {
				String confirmPassword = confirmPasswordInput.getText().toString();
				if(StringUtils.isBlank(confirmPasswordInput.getText().toString())) {
					FileCache.showShortToast(this.getApplicationContext(), R.string.wallet_credit_card_bind_password_confirm_invalidate);
					validated = false;
				} else if(!StringUtils.equals(password, confirmPassword)) {
					FileCache.showShortToast(this.getApplicationContext(), R.string.wallet_credit_card_bind_password_diff);
					validated = false;
				}
			}
		}
		
		if(!validated) {
			return; // 验证不通过		
		}
		
		// This form has no holder-name or branch input, so both fields get a fixed placeholder
		// text.
		model.accountName = "无";
		model.bankDeposit = "无";
		model.bankName = bankNameInput.getText().toString();
		model.cardNo = cardNoInput.getText().toString();
		// Only the CommonUtils.md5 result of the password goes into the model; the confirmation
		// field serves the equality check alone.
		model.withdrawPassword = CommonUtils.md5(withdrawPasswordInput.getText().toString());
		
		// A new task starts only when CommonUtils.isNullOrCancelled accepts the held one, so a
		// second tap on submit does not start another bind.
		if (CommonUtils.isNullOrCancelled(bindTask)) {
			bindTask = new BindAlipayTask(WalletCreditAliapyBindActivity.this);
			bindTask.execute(new BankCardBean[]{model});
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
	protected void onDestroy() {
		super.onDestroy();
		// A bind still pending when the screen is destroyed is cancelled, with interruption
		// allowed.
		if (CommonUtils.isPending(bindTask)) {
			bindTask.cancel(true);
		}
	}
}
