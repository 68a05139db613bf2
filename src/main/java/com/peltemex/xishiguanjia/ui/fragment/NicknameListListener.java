package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.ui.dialog.EditTextCallback;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * Saves the text of a profile field edited in the edit dialog (nickname and the other text fields).
 */
final class NicknameListListener implements EditTextCallback {
    private PersonalInformationFragment fragment;

    NicknameListListener(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean ok(String field, String text) {
        if (StringUtils.isBlank(text)) {
            return false;
        }
        fragment.saveField(field, text.trim());
        return true;
    }

    @Override
    public final void cancel() {
    }
}
