/*
 * Validates text entered in the profile edit dialog and saves it through activity.saveField,
 * returning true only when the value was accepted. Field keys are matched ignoring case, and the
 * first failing check shows its toast and stops.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.EditTextCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class ProfileEditDialogListener implements EditTextCallback {
    private PersonalInfoSelfActivity activity;

    ProfileEditDialogListener(PersonalInfoSelfActivity a) {
        activity = a;
    }
    
    @Override
    public final boolean ok(String fieldKey, String fieldValue) {
        boolean success = false;
        // Emptiness checks come first, so the later length and email checks for the same key only
        // see non-empty values; TextUtils.isEmpty also treats null as empty.
        if (fieldKey.equalsIgnoreCase("nickname") && TextUtils.isEmpty(fieldValue)) {
            FileCache.showShortToast(activity, R.string.nickname_notnull);
        } else if (fieldKey.equalsIgnoreCase("email") && TextUtils.isEmpty(fieldValue)) {
            FileCache.showShortToast(activity, R.string.please_input_email);
        } else if (fieldKey.equalsIgnoreCase("resume") && TextUtils.isEmpty(fieldValue)) {
            FileCache.showShortToast(activity, R.string.resume_not_null);
        } else if (fieldKey.equalsIgnoreCase("signature") && TextUtils.isEmpty(fieldValue)) {
            FileCache.showShortToast(activity, R.string.please_input_resume);
        } else if (fieldKey.equalsIgnoreCase("professionPrice") && TextUtils.isEmpty(fieldValue)) {
            FileCache.showShortToast(activity, R.string.professionPrice_not_null);
        } else if (fieldKey.equalsIgnoreCase("professionPrice") && fieldValue.length() > activity.getResources().getInteger(R.integer.max_price)) {
            FileCache.showShortToast(activity, R.string.professionPrice_not_out);
        } else if (fieldKey.equalsIgnoreCase("nickname") && fieldValue.length() > activity.getResources().getInteger(R.integer.max_nickname)) {
            FileCache.showShortToast(activity, R.string.max_nickname_tip);
        } else if (fieldKey.equalsIgnoreCase("email") && !CommonUtils.isValidEmail(fieldValue)) {
            FileCache.showShortToast(activity, R.string.please_input_right_email);
        } else {
            // Every field except resume is passed through deleteWhitespace before saving. resume is saved as
            // entered.
            if (!fieldKey.equalsIgnoreCase("resume")) {
                fieldValue = StringUtils.deleteWhitespace(fieldValue);
            }
            // The key is passed on as received, so its original case reaches the server.
            activity.saveField(fieldKey, fieldValue);
            success = true;
        }
        return success;
    }
    @Override
    public final void cancel() {
        // Do nothing
    }
}
