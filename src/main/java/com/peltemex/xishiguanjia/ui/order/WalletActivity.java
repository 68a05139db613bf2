/*
 * Shows the signed-in user's wallet: the total, blocked and available balances, plus a
 * bank-account row whose text, arrow and click behaviour depend on whether a card is bound and on
 * the user's first team. initData checks the current user id and then loads the account through
 * LoadUserAccountTask. showAccountInfo copies the loaded userAccount onto the views and sets
 * hasTeam and isManager, which onClick reads to send the user to binding, card details, trade
 * history or withdrawal. The activity stays registered on RxBus from its first onResume until
 * onDestroy, so an AccountRefreshEvent with action 1, as posted by the bind and unbind screens,
 * reloads the account.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserAccountBean;
import com.peltemex.xishiguanjia.bean.UserAccountBeanTeam;
import com.peltemex.xishiguanjia.event.AccountRefreshEvent;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.CommonAlertDialog;
import com.peltemex.xishiguanjia.ui.dialog.CustomAlertDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.math.BigDecimal;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * 电子钱包首页
 */
public class WalletActivity extends AbstractBaseActivity implements OnClickListener,
		TitleBarClickListener {

	// 标题栏
	private CommonTitleBarView titleBar;

	/**
	 * 账户总金额
	 */
	TextView totalAmountView;

	/**
	 * 账户冻结金额
	 */
	TextView blockedAmountView;

	/**
	 * 信用卡状态
	 */
	TextView cardStatusView;

	/**
	 * 账户可用金额
	 */
	TextView availableAmountView;

	/**
	 * 信用卡箭头
	 */
	ImageView arrowView;
	/**
	 * The whole bank-account row; a click on it runs the card branch of onClick.
	 */
	private RelativeLayout cardLayout;

	// 和当前登录用户相关的信息
	/**
	 * userId
	 */
	private Long userId;

	/**
	 * The last loaded account, null until a load has filled it; onClick ignores every click while
	 * it is null.
	 */
	UserAccountBean userAccount;
	/**
	 * Kept so loadAccount can check the existing load task before starting another.
	 */
	private LoadUserAccountTask accountLoadTask;
	
	/**
	 * Set only by showAccountInfo: hasTeam is true when the first team entry has uniformOrder "0",
	 * and isManager copies that entry's flag; onClick relies on both.
	 */
	boolean hasTeam = false;
	boolean isManager = false;

	/**
	 * 显示用户帐户信息
	 */
	static void showAccountInfo(WalletActivity activity) {
		if (activity.userAccount != null) {
			// Null amounts count as zero throughout, so a partly filled account still renders.
			String total = com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(activity.userAccount.amountTotal == null ? BigDecimal.ZERO
					: activity.userAccount.amountTotal);
			activity.totalAmountView.setText(total);
			String blocked = activity.getString(R.string.wallet_blocked_amount,
					com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(activity.userAccount.amountBlocked == null ? BigDecimal.ZERO
							: activity.userAccount.amountBlocked));
			activity.blockedAmountView.setText(blocked);
			// Available is total minus blocked minus the amount being withdrawn, e.g. 100.00 -
			// 20.00 - 30.00 gives 50.00.
			String available = com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals((activity.userAccount.amountTotal == null ? BigDecimal.ZERO
					: activity.userAccount.amountTotal)
					.subtract(activity.userAccount.amountBlocked == null ? BigDecimal.ZERO : activity.userAccount.amountBlocked)
					.subtract(activity.userAccount.amountWithdrawing == null ? BigDecimal.ZERO
							: activity.userAccount.amountWithdrawing));
			activity.availableAmountView.setText(activity.getString(R.string.wallet_available_amount, available));
			// Only the first team entry is inspected; a null or empty map is handled as having no
			// team.
			if (activity.userAccount.teamInfoMap != null && activity.userAccount.teamInfoMap.size() > 0) {
				UserAccountBeanTeam team = activity.userAccount.teamInfoMap.get(0);
				if (StringUtils.equalsIgnoreCase("0", team.uniformOrder)) {
					activity.hasTeam = true;
					activity.isManager = team.isManager;
					// A team manager can open the card row, so the arrow shows; a cardId of 0 or
					// more is shown as the team card.
					if (team.isManager) {
						activity.arrowView.setVisibility(View.VISIBLE);
						if (activity.userAccount.cardId != null && activity.userAccount.cardId >= 0L) {
							activity.cardStatusView.setText(R.string.wallet_credit_card_team);
						} else {
							activity.cardStatusView.setText(R.string.wallet_credit_card_not_bound);
						}
					} else {
						// Non-manager members always see the team-card text and get no arrow,
						// because a click only shows a hint.
						activity.cardStatusView.setText(R.string.wallet_credit_card_team);
						activity.arrowView.setVisibility(View.GONE);
						// 无箭头时状态文字靠右显示
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.cardStatusView
								.getLayoutParams();
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						activity.cardStatusView.setLayoutParams(layoutParams);
					}
				} else {
					// Without a team-level card the status depends only on cardId, where null or
					// negative means not bound.
					if (activity.userAccount.cardId != null && activity.userAccount.cardId >= 0L) {
						activity.cardStatusView.setText(R.string.wallet_credit_card_bound);
					} else {
						activity.cardStatusView.setText(R.string.wallet_credit_card_not_bound);
					}
					activity.hasTeam = false;
					activity.arrowView.setVisibility(View.VISIBLE);
				}
			} else {
				activity.cardStatusView.setText(R.string.wallet_credit_card_not_bound);
				if (activity.userAccount.cardId != null && activity.userAccount.cardId >= 0L) {
					activity.cardStatusView.setText(R.string.wallet_credit_card_bound);
				} else {
					activity.cardStatusView.setText(R.string.wallet_credit_card_not_bound);
				}
				activity.hasTeam = false;
				activity.arrowView.setVisibility(View.VISIBLE);
			}
		}
	}

	public static void start(Activity context) {
		Intent intent = new Intent(context, WalletActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_wallet;
	}

	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.wallet_head_titlebar);
		titleBar.setMiddleText(R.string.wallet);
		totalAmountView = (TextView) findViewById(R.id.wallet_total);
		blockedAmountView = (TextView) findViewById(R.id.wallet_blocked);
		cardStatusView = (TextView) findViewById(R.id.wallet_credit_card_status);
		availableAmountView = (TextView) findViewById(R.id.wallet_available);
		arrowView = (ImageView) findViewById(R.id.wallet_credit_card_arrow);
		cardLayout = (RelativeLayout) findViewById(R.id.wallet_credit_card_layout);
	}

	@Override
	protected final void bindListeners() {
		findViewById(R.id.wallet_trade_history).setOnClickListener(this);
		findViewById(R.id.wallet_withdraw).setOnClickListener(this);
		cardLayout.setOnClickListener(this);
		titleBar.setViewClickListener(this);
	}

	@Override
	protected final void initData() {
		// 获取当前userId
		userId = BaseApplication.getCurrentUserId();

		// A null or negative id means there is no usable user; an error dialog is shown and no
		// account load starts.
		if (userId == null || userId < 0) {
			CommonErrorDialogFragment.newInstance(getString(R.string.st_get_me))
					.show(getSupportFragmentManager());
		} else {
			loadAccount();
		}
	}

	/**
	 * 加载用户帐户信息
	 */
	private void loadAccount() {
		// A new task is created only when CommonUtils.isNullOrCancelled accepts the current one,
		// so repeated refresh events do not start overlapping loads.
		if (CommonUtils.isNullOrCancelled(accountLoadTask)) {
			accountLoadTask = new LoadUserAccountTask(this);
			accountLoadTask.execute();
		}
	}

	@Override
	public void onClick(View v) {
		if (userAccount == null)
			return;

		switch (v.getId()) {
		case R.id.wallet_credit_card_layout: {
			// Users without a team, and team managers, go to the Alipay bind form when cardId is
			// null or negative and to the card details otherwise; other team members only get a
			// hint dialog.
			if (hasTeam) {
				if (isManager) { // 是团队负责人
					if(userAccount.cardId == null || userAccount.cardId < 0) {
						WalletCreditAliapyBindActivity.start(this, userId);
					} else {
						WalletCreditCardShowActivity.start(this);
					}
				} else { // 不是团队负责人
					// 显示提示
					CustomAlertDialog alertDialog = new CustomAlertDialog(
							getString(R.string.st_warning),
							getString(R.string.wallet_manager_hint),
							getString(R.string.ok), getString(R.string.no),
							new WalletCancelListener(this));
					alertDialog.show(getSupportFragmentManager(), CommonAlertDialog.class.getName());
				}
			} else {
				if(userAccount.cardId == null || userAccount.cardId < 0) {
					WalletCreditAliapyBindActivity.start(this, userId);
				} else {
					WalletCreditCardShowActivity.start(this);
				}
			}
			break;
		}
		case R.id.wallet_trade_history: {
			WalletTradeListActivity.start(this);
			break;
		}
		case R.id.wallet_withdraw: {
			// Withdrawal needs a bound card and a positive total minus blocked; e.g. total 100 and
			// blocked 100 gives 0, which shows the not-enough-money toast instead of opening the
			// withdraw screen.
			if(userAccount.cardId == null || userAccount.cardId < 0) {
				FileCache.showShortToast(this.getApplicationContext(), R.string.wallet_no_credit_card);
				break;
			}
			if ((userAccount.amountTotal == null ? BigDecimal.ZERO : userAccount.amountTotal).subtract(
					userAccount.amountBlocked == null ? BigDecimal.ZERO : userAccount.amountBlocked).compareTo(BigDecimal.ZERO) <= 0) { // 金额不足
				FileCache.showShortToast(this.getApplicationContext(), R.string.wallet_no_enough_money);
				break;
			}
			// The raw amounts, any of which may be null, are passed on to the withdraw screen.
			WalletWithdrawActivity.start(this, userAccount.amountTotal, userAccount.amountBlocked, userAccount.amountWithdrawing);
			break;
		}
		default: {
			break;
		}
		}
	}

	@Override
	public final void onLeftClick() {
		finishActivity();
	}

	@Override
	public final void onRightClick() {

	}

	@BusReceiver
	public void onEventMainThread(AccountRefreshEvent event) {
		// Only action 1 triggers a reload; other actions are ignored here.
		if (event.action == 1) { // 刷新
			loadAccount();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The isRegistered check keeps repeated onResume calls from registering twice;
		// registration stays in place while other screens are on top, so their refresh events
		// still arrive.
		if (!RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters only when registered, matching the guard in onResume.
		if (RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().unregister(this);
		}
	}
}
