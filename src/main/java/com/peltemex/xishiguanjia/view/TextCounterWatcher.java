/*
 * After each edit, updates an EditTextMultiLine's counter view to show the current length over the
 * maximum; 12 characters with a maximum of 140 show "12/140".
 */
package com.peltemex.xishiguanjia.view;

import android.text.Editable;
import android.text.TextWatcher;

final class TextCounterWatcher implements TextWatcher {
    private EditTextMultiLine editText;
    private int maxLength;

    TextCounterWatcher(EditTextMultiLine multiLine, int i) {
        this.editText = multiLine;
        this.maxLength = i;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // length() counts UTF-16 units, so a character outside the basic plane, such as many
        // emoji, counts as 2.
        this.editText.counterView.setText(s.toString().length() + "/" + this.maxLength);
    }
}
