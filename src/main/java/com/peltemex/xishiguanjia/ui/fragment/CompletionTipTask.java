/*
 * Builds and shows a completeness tip popup for the personal information fragment, and skips the
 * work while a popup is already showing. The percentage in the fragment's progressText is
 * formatted into a string resource, and the matching trailing characters are given a large text
 * appearance. The new popup is stored back on the fragment, so the next run sees it.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.popup.TipBuilder;

class CompletionTipTask implements Runnable {
    private PersonalInformationFragmentV2 fragment;

    CompletionTipTask(PersonalInformationFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.tipPopup ==null || !fragment.tipPopup.isShowing()) {
            String text = fragment.getString(R.string.completeness_tip1, fragment.progressText);
            SpannableString message = new SpannableString(text);
            TextAppearanceSpan span = new TextAppearanceSpan(fragment.getActivity(), R.style.TextAppearance_Large);
            // The span covers the last progressText.length() characters of the formatted text.
            // With progressText "80%", that is the final three characters.
            message.setSpan(span, text.length() - fragment.progressText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.tipPopup = new TipBuilder().showTip(fragment.getActivity(), message,
                    fragment.getString(R.string.completeness_tip2), fragment.contentLayout, R.layout.tip_right_top, 1000);
        }
    }
}
