/*
 * Shows the bound bank account and lets the user unbind it. Once the user id checks out, initData
 * loads the card with LoadBankCardTask. showCardInfo fills either the enterprise fields or the
 * personal bank fields depending on cardType, and always fills the bind time. The title bar's
 * right button opens a password dialog whose CreditCardInputListener handles the answer, and
 * onUnbindSuccess posts AccountRefreshEvent(1) so the wallet reloads before this screen closes.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BankCardBean;
import com.peltemex.xishiguanjia.event.AccountRefreshEvent;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.CommonPasswordDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.TextLabelView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 绑定的用户银行账户
 */
public class WalletCreditCardShowActivity extends AbstractBaseActivity
		implements TitleBarClickListener {

	// 标题栏
	CommonTitleBarView titleBar;

	/**
	 * 持卡人姓名
	 */
	TextLabelView accountNameView;

	/**
	 * 银行卡号
	 */
	TextLabelView cardNoView;

	/**
	 * 开户行名称
	 */
	TextLabelView bankNameView;

	/**
	 * 绑定时间
	 */
	TextLabelView createTimeView;
	
	/**
	 * Enterprise card-number row, made visible only for card type 3.
	 */
	TextLabelView enterpriseCardNoView;
	
	/**
	 * Enterprise bank-name row, likewise shown only for card type 3.
	 */
	TextLabelView enterpriseBankNameView;

	// 和当前登录用户相关的信息
	/**
	 * userId
	 */
	Long userId;

	/**
	 * 银行账号信息
	 */
	private LoadBankCardTask cardInfoTask;

	/**
	 * 银行账号信息
	 */
	BankCardBean cardInfo;

	/**
	 * 解绑
	 */
	DeleteBankCardTask unbindTask;

	/**
	 * 显示银行账号信息
	 */
	static void showCardInfo(WalletCreditCardShowActivity activity) {
		// Nothing is shown until cardInfo has been set.
		if (activity.cardInfo != null) {
			// 按卡类型显示对应字段
			if (activity.cardInfo.cardType.intValue() == 3) {
				// Type 3 gets the enterprise title and only the enterprise bank name and number;
				// every other type gets the bank title with holder name, card number and bank
				// name.
				activity.titleBar.setMiddleText(R.string.wallet_credit_card_enterprise_title);
				activity.enterpriseBankNameView.setVisibility(View.VISIBLE);
				activity.enterpriseCardNoView.setVisibility(View.VISIBLE);
				// Blank values are shown as empty text rather than left unset.
				activity.enterpriseBankNameView.setTextContent(StringUtils.isBlank(activity.cardInfo.bankName) ? ""
						: activity.cardInfo.bankName);
				activity.enterpriseCardNoView.setTextContent(StringUtils.isBlank(activity.cardInfo.cardNo) ? ""
						: activity.cardInfo.cardNo);
			} else {
				activity.titleBar.setMiddleText(R.string.wallet_credit_card_bank_title);
				activity.accountNameView.setVisibility(View.VISIBLE);
				activity.cardNoView.setVisibility(View.VISIBLE);
				activity.bankNameView.setVisibility(View.VISIBLE);
				activity.accountNameView.setTextContent(StringUtils.isBlank(activity.cardInfo.accountName) ? ""
						: activity.cardInfo.accountName);
				activity.cardNoView.setTextContent(StringUtils.isBlank(activity.cardInfo.cardNo) ? ""
						: activity.cardInfo.cardNo);
				activity.bankNameView.setTextContent(StringUtils.isBlank(activity.cardInfo.bankName) ? ""
						: activity.cardInfo.bankName);
			}
			// The bind time is filled for every card type.
			activity.createTimeView.setTextContent(DateUtils2.formatDefaultDate(activity.cardInfo.createTime));
		}
	}

	/**
	 * 解绑成功：通知刷新账户并关闭页面
	 */
	static void onUnbindSuccess(WalletCreditCardShowActivity activity) {
		RxBus.getDefault().post(new AccountRefreshEvent(1));
		activity.finishActivity();
	}

	public static void start(Activity context) {
		Intent intent = new Intent(context, WalletCreditCardShowActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_wallet_credit_card_show;
	}

	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.wallet_credit_card_show_titlebar);
		// The right title-bar text acts as the unbind button; onRightClick handles it.
		titleBar.setRightText(R.string.wallet_credit_card_unbind);
		
		enterpriseCardNoView = (TextLabelView) findViewById(R.id.wallet_credit_card_enterprise_cno);
		enterpriseBankNameView = (TextLabelView) findViewById(R.id.wallet_credit_card_enterprise_bank_name);
		accountNameView = (TextLabelView) findViewById(R.id.wallet_credit_card_bank_account_name);
		cardNoView = (TextLabelView) findViewById(R.id.wallet_credit_card_bank_card_no);
		bankNameView = (TextLabelView) findViewById(R.id.wallet_credit_card_bank_name);
		createTimeView = (TextLabelView) findViewById(R.id.wallet_credit_card_create_time);
	}

	@Override
	protected final void bindListeners() {
		titleBar.setViewClickListener(this);
	}

	@Override
	protected final void initData() {
		// 获取当前userId
		userId = BaseApplication.getCurrentUserId();

		// An invalid id shows the error dialog and skips the card load.
		if (userId == null || userId < 0) {
			CommonErrorDialogFragment.newInstance(getString(R.string.st_get_me))
					.show(getSupportFragmentManager());
		} else {
			// A load starts only when CommonUtils.isNullOrCancelled accepts the held task.
			if (CommonUtils.isNullOrCancelled(cardInfoTask)) {
				cardInfoTask = new LoadBankCardTask(this);
				cardInfoTask.execute();
			}
		}
	}

	@Override
	public final void onLeftClick() {
		finishActivity();
	}

	@Override
	public final void onRightClick() {
		// 解绑提示
		CommonPasswordDialog alertDialog = new CommonPasswordDialog(
				getString(R.string.wallet_notice), getString(R.string.wallet_notice_unbind), false,
				new CreditCardInputListener(this));
		// The password dialog is added by a plain transaction under the class name with
		// "-password" appended.
		getSupportFragmentManager().beginTransaction()
				.add(alertDialog, CommonPasswordDialog.class.getName() + "-password")
				.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A card load still pending when the screen is destroyed is cancelled, with interruption
		// allowed.
		if (CommonUtils.isPending(cardInfoTask)) {
			cardInfoTask.cancel(true);
		}
	}
}
