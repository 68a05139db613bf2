/*
 * Handles the demand title bar buttons, where the left button does nothing. For a logged-in user,
 * the right button opens the screen for writing a supply or demand entry with a fade-in
 * transition. Otherwise it starts the logon screen.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.Intent;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.WriteSupplyDemandActivity;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

class DemandTitleBarListener implements TitleBarClickListener {
    private DemandFragmentV2 fragment;

    DemandTitleBarListener(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        if (BaseApplication.isLoggedIn()) {
            Intent intent = WriteSupplyDemandActivity.createIntent(1);
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.hold);
        } else {
            LogonActivity.start3(fragment.getActivity());
        }
    }
}
