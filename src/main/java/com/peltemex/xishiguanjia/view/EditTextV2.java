/*
 * Tracks the last listener given to setTextChangeListener so it can be removed first; listeners
 * added by addTextChangedListener are not affected.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field of the forms. One text-change listener at a time: setting another replaces it.
 */
public class EditTextV2 extends EditText {
    private TextWatcher textChangeListener;

    public EditTextV2(Context context) {
        super(context);
    }

    public EditTextV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this same view.
     */
    public EditText getEditText() {
        return this;
    }

    public void setTextChangeListener(TextWatcher listener) {
        // Passing null removes the current listener and adds none.
        if (textChangeListener != null) {
            removeTextChangedListener(textChangeListener);
        }
        textChangeListener = listener;
        if (listener != null) {
            addTextChangedListener(listener);
        }
    }
}
