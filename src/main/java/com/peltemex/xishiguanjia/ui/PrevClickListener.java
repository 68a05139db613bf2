/*
 * Moves the wizard's pager back one page from the page shown now; no other wizard state is touched
 * here.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

/**
 * Back to the previous page of the wizard.
 */
final class PrevClickListener implements View.OnClickListener {

    private UserInfoInitActivity activity;

    PrevClickListener(UserInfoInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pager.setCurrentItem(activity.pager.getCurrentItem() - 1);
    }
}
