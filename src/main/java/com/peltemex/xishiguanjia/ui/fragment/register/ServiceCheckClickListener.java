/*
 * Toggles the terms-of-service checkbox between its on and off states and keeps its tag, its image
 * and the next-step button's enabled flag in step. The clicked view's tag gives the current state,
 * but the fragment's serviceCheckBox is what gets updated, so the listener must be attached to
 * that checkbox.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.view.View;

import com.peltemex.xishiguanjia.R;

/**
 * 同意服务条款点击事件监听类
 */
final class ServiceCheckClickListener implements View.OnClickListener {
	/**
	 * 所属的手机号注册Fragment
	 */
	private RegisterPhoneStepFragment fragment;
	
	ServiceCheckClickListener( final RegisterPhoneStepFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick( final View view ) {
		if ( view.getTag().equals( "on" ) ) {
			this.fragment.serviceCheckBox.setTag( "off" );
			this.fragment.serviceCheckBox.setImageResource( R.drawable.choice_no );
			this.fragment.nextStepBtn.setEnabled( false );
		} else {
			this.fragment.serviceCheckBox.setTag( "on" );
			this.fragment.serviceCheckBox.setImageResource( R.drawable.choice_r_bg );
			this.fragment.nextStepBtn.setEnabled( true );
		}
	}
}
