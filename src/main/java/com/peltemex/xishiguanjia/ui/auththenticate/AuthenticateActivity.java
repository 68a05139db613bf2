/*
 * Shows the authentication center for the user in the PersonalInfoBean passed through the intent.
 * initData reads isAuth and isCardAuth from that bean and sets the phone and identity rows: status
 * text, colour, arrow and check icon. Clicking a row opens AuthenticateCellphoneActivity or
 * AuthenticateIdentityActivity. The activity registers on RxBus in onResume and unregisters in
 * onDestroy, so AuthStatusEvent posts from those screens update the rows and the bean while this
 * screen lives. initData writes to the views that initViews looks up, so initViews must run first.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.event.AuthStatusEvent;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.io.Serializable;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * @Description: 认证中心
 */
public class AuthenticateActivity extends AbstractBaseActivity implements
		View.OnClickListener, TitleBarClickListener {
	private CommonTitleBarView titleBar;
	private RelativeLayout cellphoneLayout, identityLayout, bankCardLayout;
	private ImageView cellphoneArrow, identityArrow, cellphoneCheck,
			identityCheck;
	private TextView cellphoneStatusText, identityStatusText;
	
	/**
	 * Stays null when the intent has no bean, and then both row clicks do nothing.
	 * onEventMainThread changes it in place, so later clicks and the identity screen get the
	 * updated status.
	 */
	private PersonalInfoBean personalInfo = null;
	
	/**
	 * The bean travels under the "bean" extra key that initData reads back. The caller must be an
	 * Activity because the slide transition is applied to it right after startActivity.
	 */
	public static void start(Activity context, PersonalInfoBean bean) {
		Intent intent = new Intent(context, AuthenticateActivity.class);
		intent.putExtra("bean", bean);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.personal_info_authenticate_title_bar);
		titleBar.setMiddleText(R.string.personal_authenticate_center);
		cellphoneLayout = (RelativeLayout) findViewById(R.id.personal_info_anthenticate_cellphone_layout);
		identityLayout = (RelativeLayout) findViewById(R.id.personal_info_anthenticate_idetity_layout);
		bankCardLayout = (RelativeLayout) findViewById(R.id.personal_info_anthenticate_money_layout);
		cellphoneArrow = (ImageView) findViewById(R.id.personal_info_anthenticate_cellphone_arrow);
		identityArrow = (ImageView) findViewById(R.id.personal_info_anthenticate_idetity_arrow);
		// 银行卡相关的控件只查找，暂未使用
		findViewById(R.id.personal_info_anthenticate_money_arrow);
		cellphoneStatusText = (TextView) findViewById(R.id.personal_info_anthenticate_cellphone_status_tv);
		identityStatusText = (TextView) findViewById(R.id.personal_info_anthenticate_idetity_status_tv);
		findViewById(R.id.personal_info_anthenticate_money_status_tv);
		cellphoneCheck = (ImageView) findViewById(R.id.personal_info_anthenticate_cellphone_iv);
		identityCheck = (ImageView) findViewById(R.id.personal_info_anthenticate_idetity_iv);
		findViewById(R.id.personal_info_anthenticate_money_iv);
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.personal_info_authenticate;
	}
	
	@Override
	protected final void bindListeners() {
		cellphoneLayout.setOnClickListener(this);
		identityLayout.setOnClickListener(this);
		bankCardLayout.setOnClickListener(this);
		titleBar.setViewClickListener(this);
	}
	
	@Override
	protected final void initData() {
		
		Serializable serializableExtra = this.getIntent().getSerializableExtra("bean");
		
		if (serializableExtra != null) {
			personalInfo = (PersonalInfoBean)serializableExtra;
			
			// A null isAuth counts as not verified. Only the value 1 shows the authed text, hides
			// the arrow and selects the check icon.
			if (personalInfo.getIsAuth() != null && personalInfo.getIsAuth() == 1) {
				cellphoneStatusText.setText(R.string.personal_authenticate_authed);
				cellphoneStatusText.setTextColor(getResources().getColor(R.color.schedule_v2_circle_selected));
				// Anchors the status text to the parent's right edge, because the arrow beside it
				// is set GONE just below.
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cellphoneStatusText.getLayoutParams();
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				cellphoneStatusText.setLayoutParams(lp);
				
				cellphoneArrow.setVisibility(View.GONE);
				cellphoneCheck.setSelected(true);
			} else {
				cellphoneStatusText.setText(R.string.personal_authenticate_to_auth);
				cellphoneArrow.setVisibility(View.VISIBLE);
				cellphoneCheck.setSelected(false);
			}
			
			// isCardAuth has four cases. 1 shows the authed text the same way as the phone row. 2
			// shows the in-progress text with the check selected and the arrow still visible. 3
			// shows the failure text. Any other value, including null, shows the to-auth prompt.
			if (personalInfo.getIsCardAuth() != null && personalInfo.getIsCardAuth() == 1) {
				identityStatusText.setText(R.string.personal_authenticate_authed);
				identityStatusText.setTextColor(getResources().getColor(R.color.schedule_v2_circle_selected));
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) identityStatusText.getLayoutParams();
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				identityStatusText.setLayoutParams(lp);
				
				identityArrow.setVisibility(View.GONE);				
				identityCheck.setSelected(true);
			} else if (personalInfo.getIsCardAuth() != null && personalInfo.getIsCardAuth() == 2) {
				identityStatusText.setText(R.string.personal_authenticate_authing);
				identityCheck.setSelected(true);
				identityArrow.setVisibility(View.VISIBLE);
			} else if (personalInfo.getIsCardAuth() != null && personalInfo.getIsCardAuth() == 3) {
				identityStatusText.setText(R.string.personal_authenticate_auth_fail);
				identityCheck.setSelected(false);
				identityArrow.setVisibility(View.VISIBLE);
			} else {
				identityStatusText.setText(R.string.personal_authenticate_to_auth);
				identityCheck.setSelected(false);
				identityArrow.setVisibility(View.VISIBLE);
			}
		} else {
			// Without the bean no row can be filled, so an error dialog is added instead.
			// commitAllowingStateLoss lets the transaction go through even after the state has
			// been saved.
			CommonErrorDialogFragment errorFragment = CommonErrorDialogFragment.newInstance(this.getString(R.string.personal_authenticate_load_error));
			getSupportFragmentManager().beginTransaction().add(errorFragment, CommonErrorDialogFragment.class.getName()).commitAllowingStateLoss();
		}

	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		
		// The phone row opens verification only while isAuth is not 1; otherwise it toasts that
		// verification is already done. The identity row always opens, with the bean, so that
		// screen can show content for the current status. The bank card row has a listener but
		// falls to default.
		switch (view.getId()) {
		case R.id.personal_info_anthenticate_cellphone_layout :
			if (personalInfo != null) {
				if (personalInfo.getIsAuth() != null && personalInfo.getIsAuth() == 1) {
					FileCache.showShortToast(getApplicationContext(), R.string.personal_authenticate_has_authed);
				} else {
					AuthenticateCellphoneActivity.start(this); // 跳转手机认证页面
				}
			}
			
			break;
			
		case R.id.personal_info_anthenticate_idetity_layout :
			if (personalInfo != null) {
				AuthenticateIdentityActivity.start(this, personalInfo); // 跳转身份认证页面
			}
			
			break;
		
		default :
			break;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The isRegistered check stops a repeated onResume from registering twice. Nothing
		// unregisters on pause, so events posted while a child screen is on top still arrive here.
		if (!RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().register(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Pairs with the registration in onResume and removes this instance from the bus once the
		// screen is destroyed.
		if (RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().unregister(this);
		}
	}
	
	/**
	 * Type 1 marks the phone row verified, just as initData does for isAuth 1. Type 2 shows the
	 * in-progress identity text, coloured and right-aligned with the arrow hidden. Each branch
	 * also writes the new status into personalInfo, so a later click passes it on. Other types are
	 * ignored.
	 */
	@BusReceiver
	public void onEventMainThread(AuthStatusEvent event) {
		if (event != null) {
			if (event.type == 1) {
				cellphoneStatusText.setText(R.string.personal_authenticate_authed);
				cellphoneStatusText.setTextColor(getResources().getColor(R.color.schedule_v2_circle_selected));
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cellphoneStatusText.getLayoutParams();
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				cellphoneStatusText.setLayoutParams(lp);

				cellphoneArrow.setVisibility(View.GONE);
				cellphoneCheck.setSelected(true);
				personalInfo.setIsAuth(1);
			} else if (event.type == 2) {
				identityStatusText.setText(R.string.personal_authenticate_authing);
				identityStatusText.setTextColor(getResources().getColor(R.color.schedule_v2_circle_selected));
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) identityStatusText.getLayoutParams();
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				identityStatusText.setLayoutParams(lp);
				
				identityArrow.setVisibility(View.GONE);				
				identityCheck.setSelected(true);
				personalInfo.setIsCardAuth(2);
			}
		}
	}

	/**
	 * The title bar's left button closes the screen; the right button has no action.
	 */
	@Override
	public final void onLeftClick() {
		finishActivity();
	}
	
	@Override
	public final void onRightClick() {
	}
	
}
