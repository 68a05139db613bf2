/*
 * Click listener that opens the fixed privacy agreement page from the fragment's activity through
 * the shared openUri helper; the address is written into the code, so changing it means editing
 * this class.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.net.Uri;
import android.view.View;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * 阅读隐私协议点击事件监听类
 */
final class PrivacyAgreementClickListener implements View.OnClickListener {
	/**
	 * 所属的手机号注册Fragment
	 */
	private RegisterPhoneStepFragment fragment;
	
	PrivacyAgreementClickListener( RegisterPhoneStepFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick( final View view ) {
		CommonUtils.openUri( this.fragment.getActivity() , Uri.parse( "https://app.service.example/jsp/privacyagreement.html" ) );
	}
}
