/*
 * Inherits the icon and clear behaviour unchanged; each constructor only turns single-line mode
 * off after the parent has set its icons.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * EditTextSelect whose picked value may span several lines.
 */
public class EditTextSelectMulti extends EditTextSelect {

    public EditTextSelectMulti(Context context) {
        super(context);
        setSingleLine(false);
    }

    public EditTextSelectMulti(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(false);
    }
}
