/*
 * Handles the share screen's title bar. The left button does nothing. The right button opens the
 * share writing screen with a bottom slide transition for a logged-in user, and the logon screen
 * otherwise.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.Intent;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.WriteShareActivity;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class ShareTitleBarListener implements TitleBarClickListener {
	private ShareV2Fragment fragment;

	ShareTitleBarListener(ShareV2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLeftClick() {

	}

	@Override
	public final void onRightClick() {
		if (BaseApplication.isLoggedIn()) {
			Intent intent = WriteShareActivity.createIntent();
			fragment.getActivity().startActivity(intent);
			// The transition is set right after startActivity, so it applies to that launch.
			fragment.getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
		} else {
			LogonActivity.start(fragment.getActivity());
		}
	}
}
