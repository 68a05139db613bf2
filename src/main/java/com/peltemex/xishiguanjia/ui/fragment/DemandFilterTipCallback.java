/*
 * Shows the filter tip popup under the title bar's right text view when the callback fires. The
 * resulting popup goes to the fragment through setTipPopup, so the fragment holds the reference to
 * it.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.Gravity;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.ActionCallback;

class DemandFilterTipCallback implements ActionCallback {
    private DemandFragmentV2 fragment;

    DemandFilterTipCallback(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        fragment.setTipPopup(CommonUtils.showPopupBottomChecked(
                fragment.getActivity(),
                fragment.getString(R.string.filter_new_tip1),
                fragment.getString(R.string.filter_new_tip2),
                fragment.titleBar.getRightTextView(),
                Gravity.BOTTOM | Gravity.LEFT,
                1));
    }
}
