/*
 * Shows a title and a message supplied by the caller, and closes on the OK button or on the title
 * bar's back button. AuthenticateCellphoneActivity opens it after a successful phone verification
 * and finishes itself, so closing this screen returns past the form.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * @Description: 手机认证结果
 */
public class AuthenticateResultActivity extends AbstractBaseActivity implements
		View.OnClickListener, TitleBarClickListener {
	
	private CommonTitleBarView titleBar;
	private MyRoundButton submitButton;
	private TextView messageText;
	
	/**
	 * title and msg travel as intent extras and are read back in initData.
	 */
	public static void start(Activity context, String title, String msg) {
		Intent intent = new Intent(context, AuthenticateResultActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("msg", msg);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.authenticate_result_main;
	}
	
	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.authenticate_result_main_title_bar);
		// The resource title is only a placeholder; initData replaces it with the title extra.
		titleBar.setMiddleText(R.string.personal_authenticate_result_title);
		messageText = (TextView) findViewById(R.id.authenticate_result_tip_tv);
		submitButton = (MyRoundButton)findViewById(R.id.authenticate_result_ok_btn);
	}
	
	@Override
	protected final void bindListeners() {
		submitButton.setOnClickListener(this);
		titleBar.setViewClickListener(this);
	}
	
	@Override
	protected final void initData() {
		// getStringExtra returns null for a missing key, and that value goes straight to the title
		// bar and the message view.
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String msg = intent.getStringExtra("msg");
		titleBar.setMiddleText(title);
		messageText.setText(msg);
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		
		// Only the OK button is routed here; the title bar reports its clicks through onLeftClick
		// and onRightClick.
		switch (view.getId()) {
		case R.id.authenticate_result_ok_btn :
			finishActivity();
			break;

		default : break;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public final void onLeftClick() {
		finishActivity();
	}
	
	@Override
	public final void onRightClick() {
	}
	
}
