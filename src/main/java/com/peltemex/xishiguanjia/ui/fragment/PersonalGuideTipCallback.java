/*
 * Shows a queued three-step guide on the personal information screen, with tips on the profile
 * layout, the logon header and the auth item. The scroll view's measured height sets the offset
 * for the two later bubbles, and a click on the first bubble scrolls to that height.
 * setGuideActive(true) runs before anything else, so it stays set if a later step throws and the
 * exception is swallowed.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.TipBubble;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.tip.help.TipPosition;
import com.peltemex.xishiguanjia.utils.ActionCallback;

class PersonalGuideTipCallback implements ActionCallback {
    /**
     * The field is package-visible so that ScrollToTipListener can reach the fragment's scrollView
     * through this callback.
     */
    final PersonalInformationFragmentV2 fragment;

    PersonalGuideTipCallback(PersonalInformationFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        try {
            fragment.setGuideActive(true);

            int[] location = new int[2];
            fragment.authItem.getLocationOnScreen(location);
            // Measuring with UNSPECIFIED gives the scroll view's unconstrained height. yOffset is
            // that height minus the auth item's screen y; for example, 2000 − 600 gives 1400.
            fragment.scrollView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int viewHeight = fragment.scrollView.getMeasuredHeight();
            int yOffset = viewHeight - location[1];
            TipBubble item1 = CommonUtils.showPopupWithClick(fragment.getActivity(), fragment.getString(R.string.guide_item1), null,
                    fragment.profileLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 1, new ScrollToTipListener(this, viewHeight));

            LinearLayout header = (LinearLayout) fragment.getView().findViewById(R.id.logon_header);
            TipBubble item2 = CommonUtils.showPopupWithOffset(fragment.getActivity(), fragment.getString(R.string.guide_item3), null,
                    header, Gravity.TOP | Gravity.CENTER_HORIZONTAL, true, 1, yOffset);

            TipBubble item3 = CommonUtils.showPopupWithOffset(fragment.getActivity(), fragment.getString(R.string.guide_item2), null,
                    fragment.authItem, Gravity.TOP | Gravity.CENTER_HORIZONTAL, true, 1, yOffset);
            CommonUtils.showQueuedPopups(fragment.getActivity(), TipPosition.DEFAULT, item1, item2, item3);
        } catch (Exception e) {
            // ignore
        }
    }
}
