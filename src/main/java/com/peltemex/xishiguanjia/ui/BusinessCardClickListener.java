/*
 * Toggles whether the share carries a business card: each click flips the activity's hasCard flag
 * between "1" and "0", and sets the contact field to the current user's cellphone or clears it to
 * match.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.TextUtils;
import android.view.View;

import com.peltemex.xishiguanjia.BaseApplication;

final class BusinessCardClickListener implements View.OnClickListener {
    private WriteShareActivity activity;

    BusinessCardClickListener(WriteShareActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.equals treats a null flag as not "1", so a click on an unset flag turns the
        // card on.
        if (TextUtils.equals("1", activity.hasCard)) {
            activity.hasCard = "0";
            activity.contactEdit.setText("");
        } else {
            activity.hasCard = "1";
            activity.contactEdit.setText(BaseApplication.getInstance().getCurrentUser().getCellphone());
        }
    }
}
