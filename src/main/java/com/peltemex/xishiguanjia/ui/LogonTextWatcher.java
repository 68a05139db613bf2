/*
 * After each text change, re-reads both the account and the password fields and updates the login
 * button. The other two TextWatcher callbacks do nothing.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltemex.xishiguanjia.utils.StringUtils;

final class LogonTextWatcher implements TextWatcher {

    private LogonActivity activity;

    LogonTextWatcher(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start,
            int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start,
            int count,
            int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Both fields are read from the activity rather than from the editable, so the outcome
        // does not depend on which field fired the change.
        String account = activity.accountEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();

        // The checks below use the trimmed values, not the raw text.
        account = StringUtils.trim(account);
        password = StringUtils.trim(password);

        // The login button is enabled only when neither processed value passes the isEmpty check.
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
            // 禁用按钮
            activity.loginButton.setEnabled(false);
        } else {
            // 启用
            activity.loginButton.setEnabled(true);
        }
    }
}
