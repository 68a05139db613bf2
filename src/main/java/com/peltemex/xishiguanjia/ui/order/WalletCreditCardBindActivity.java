/*
 * Bank-card version of the bind form: holder name, card number, a bank name picked from a list,
 * branch and a withdrawal password entered twice. ok() validates the fields in order, builds a
 * BankCardBean and submits it through BindCreditCardTask. onBindSuccess then posts
 * AccountRefreshEvent(1) for the wallet screen and closes this one. The bank-name row opens a
 * CommonListDialogFragment over R.array.bank_names, with BankSelectListener taking the choice, and
 * the link swaps to the Alipay form.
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
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.CardEditView;
import com.peltemex.xishiguanjia.view.EditTextSelect;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 绑定用户银行账户
 */
public class WalletCreditCardBindActivity extends AbstractBaseActivity
		implements OnClickListener, TitleBarClickListener {

	// 标题栏
	private CommonTitleBarView titleBar;

	/**
	 * 持卡人姓名
	 */
	private EditTextV2 accountNameInput;
	
	/**
	 * 提款密码
	 */
	private EditTextV2 withdrawPasswordInput;
	
	/**
	 * 确认提款密码
	 */
	private EditTextV2 confirmPasswordInput;

	/**
	 * 银行卡号
	 */
	private CardEditView cardNoInput;
	
	/**
	 * 支行
	 */
	private EditTextV2 bankDepositInput;
	
	/**
	 * 支付宝绑定点击
	 */
	private TextView switchLink;
	
	/**
	 * 开户行名称
	 */
	EditTextSelect bankNameSelect;
	
	/**
	 * 银行账户选择列表
	 */
	private CommonListDialogFragment bankListDialog;
	
	/**
	 * 提交
	 */
	private MyRoundButton submitButton;
	
	/**
	 * 绑定任务
	 */
	private BindCreditCardTask bindTask;

	/**
	 * 当前用户id
	 */
	private Long userId;

	/**
	 * 银行账户选择监听
	 */
	private OnListItemSelectedListener bankSelectListener = new BankSelectListener(this);

	/**
	 * 绑定成功：通知刷新账户并关闭页面
	 */
	static void onBindSuccess(WalletCreditCardBindActivity activity) {
		// Action 1 is the refresh action that WalletActivity reloads on.
		RxBus.getDefault().post(new AccountRefreshEvent(1));
		activity.finishActivity();
	}

	public static void start(Activity context, Long userId) {
		Intent intent = new Intent(context, WalletCreditCardBindActivity.class);
		// The id is also placed in the intent as "userId"; initData on this screen reads it from
		// BaseApplication.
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
		return R.layout.activity_wallet_credit_card_bind;
	}

	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.wallet_credit_card_bind_titlebar);
		titleBar.setMiddleText(R.string.wallet_credit_card_title);
		
		accountNameInput = (EditTextV2) findViewById(R.id.wallet_credit_card_input_name);
		cardNoInput = (CardEditView) findViewById(R.id.wallet_credit_card_input_card);
		bankDepositInput = (EditTextV2) findViewById(R.id.wallet_credit_card_input_bank_deposit);
		withdrawPasswordInput = (EditTextV2) findViewById(R.id.wallet_credit_card_input_password);
		confirmPasswordInput = (EditTextV2) findViewById(R.id.wallet_credit_card_input_comfirm_password);
		switchLink = (TextView) findViewById(R.id.wallet_credit_card_alipay_bind_link);
		switchLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		bankNameSelect = (EditTextSelect) findViewById(R.id.wallet_credit_card_input_bank_name);
		submitButton = (MyRoundButton) findViewById(R.id.wallet_credit_card_bind_commit_button);
	}

	@Override
	protected final void bindListeners() {
		bankNameSelect.setOnClickListener(this);
		switchLink.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleBar.setViewClickListener(this);
	}

	@Override
	protected final void initData() {
		// 获取当前userId
		userId = BaseApplication.getCurrentUserId();
		
		// An invalid id only brings up the error dialog; the fields stay editable.
		if(userId == null || userId < 0) {
			CommonErrorDialogFragment.newInstance(getString(R.string.st_get_me)).show(getSupportFragmentManager());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wallet_credit_card_input_bank_name: { // 开户行选择
			// 显示选择列表
			bankListDialog = CommonListDialogFragment.newInstance(R.array.bank_names, 0, bankSelectListener);
			// The list dialog built just above starts at index 0 of R.array.bank_names and is
			// added by a plain transaction under its class-name tag; a new one is built on each
			// tap.
			getSupportFragmentManager().beginTransaction()
					.add(bankListDialog, CommonListDialogFragment.class.getName())
					.commit();
			break;
		}
		case R.id.wallet_credit_card_alipay_bind_link: {
			// finishActivity is called before the Alipay form starts, so the two bind forms
			// replace each other.
			finishActivity();
			WalletCreditAliapyBindActivity.start(this, userId);
			break;
		}
		case R.id.wallet_credit_card_bind_commit_button: {
			ok();
			break;
		}
		default: {
			break;
		}
		}
	}
	
	private void ok() {
		boolean validated = true;
		
		// Validation order is holder name, card number, bank name, branch, password, confirmation,
		// match; the first failure shows its toast and the remaining checks are skipped.
		if(StringUtils.isBlank(accountNameInput.getText().toString())) {
			FileCache.showShortToast(this.getApplicationContext(), R.string.wallet_credit_card_bind_name_invalidate);
			validated = false;
		} else if(StringUtils.isBlank(cardNoInput.getText().toString())) {
			FileCache.showShortToast(this.getApplicationContext(), R.string.wallet_credit_card_bind_no_invalidate);
			validated = false;
		} else if(StringUtils.isBlank(bankNameSelect.getText().toString())) {
			FileCache.showShortToast(this.getApplicationContext(), R.string.wallet_credit_card_bind_bank_name_invalidate);
			validated = false;
		} else if(StringUtils.isBlank(bankDepositInput.getText().toString())) {
			FileCache.showShortToast(this.getApplicationContext(), R.string.wallet_credit_card_bind_bank_deposit_invalidate);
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
		
		// The model is built only after every check has passed.
		BankCardBean model = new BankCardBean();
		model.accountName = accountNameInput.getText().toString();
		// Validation reads the card field's displayed text, but the model takes
		// CardEditView.getRealInputText instead.
		model.cardNo = cardNoInput.getRealInputText();
		model.bankName = bankNameSelect.getText().toString();
		model.bankDeposit = bankDepositInput.getText().toString();
		// Only the CommonUtils.md5 result of the password is sent; the confirmation serves the
		// equality check alone.
		model.withdrawPassword = CommonUtils.md5(withdrawPasswordInput.getText().toString());
		
		// A new task starts only when CommonUtils.isNullOrCancelled accepts the held one, so
		// repeated submits do not stack bind requests.
		if (CommonUtils.isNullOrCancelled(bindTask)) {
			bindTask = new BindCreditCardTask(WalletCreditCardBindActivity.this);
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
		// A bind still pending on destroy is cancelled, with interruption allowed.
		if (CommonUtils.isPending(bindTask)) {
			bindTask.cancel(true);
		}
	}
}
