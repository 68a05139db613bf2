/*
 * A TextWatcher strips the spaces from the text, regroups the characters four by four and writes
 * the result back. getRealInputText removes the spaces again to give the bare characters.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Bank card number input that shows the digits in groups of four. getRealInputText gives the
 * digits alone.
 */
public class CardEditView extends EditText {

    public CardEditView(Context context) {
        this(context, null);
    }

    public CardEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new GroupingWatcher());
    }

    public String getRealInputText() {
        return getText().toString().replace(" ", "");
    }

    private static final class GroupingWatcher implements TextWatcher {
        /**
         * Guards against re-entry: s.replace inside afterTextChanged fires afterTextChanged again
         * on this same watcher.
         */
        private boolean formatting;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) {
                return;
            }
            // Grouping starts from the bare characters each time, so an edit in the middle moves
            // the later spaces too.
            String digits = s.toString().replace(" ", "");
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                // A space goes before indexes 4, 8, 12 and so on; "123456789" becomes "1234 5678
                // 9".
                if (i > 0 && i % 4 == 0) {
                    grouped.append(' ');
                }
                grouped.append(digits.charAt(i));
            }
            // Writing only when the text differs means a text that is already grouped gives no
            // change event.
            if (!grouped.toString().equals(s.toString())) {
                formatting = true;
                s.replace(0, s.length(), grouped);
                formatting = false;
            }
        }
    }
}
