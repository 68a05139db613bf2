/*
 * Reformats a CurrencyEditText after every edit. All non-digits are stripped, the digits become a
 * grouped amount with a leading yuan sign, the digit value is stored in the edit text as its
 * lowest-denomination value, and the cursor moves to the end. setText fires afterTextChanged
 * again, so the selfChanging flag makes the watcher skip that nested call. Input that can't be
 * formatted falls back to the last accepted text.
 */
package com.peltemex.xishiguanjia.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltemex.xishiguanjia.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.Locale;

final class CurrencyTextWatcher implements TextWatcher {
    private CurrencyEditText editText;
    private Locale locale;
    private DecimalFormat formatter;
    private String previousText;
    /**
     * Set to true just before the watcher writes its own text; the nested callback caused by that
     * write resets it to false.
     */
    private boolean selfChanging;

    public CurrencyTextWatcher(CurrencyEditText ctEditText) {
        this.editText = ctEditText;
        this.locale = this.editText.getLocale();
        this.previousText = "";
        this.selfChanging = false;
        this.formatter = new DecimalFormat("￥,###");
        Math.pow(10.0d, (double) Currency.getInstance(this.locale).getDefaultFractionDigits());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // the flag skips the callback triggered by our own setText below
        if (!this.selfChanging) {
            this.selfChanging = true;
            String text = s.toString();

            String text2 = null;
            try {
                // A lone currency sign, as left after deleting the last digit, is treated as "0",
                // so the field shows "￥0" instead of throwing.
                text2 = StringUtils.equals("￥", text) ? formatAmount("0") : formatAmount(text);
            } catch (IllegalArgumentException e) {
                // With no digits, or too many, the previously accepted text is restored; before
                // any accepted edit that is the empty string.
                text2 = this.previousText;
            }

            this.editText.setText(text2);
            this.previousText = text2;
            int length = this.editText.getText().length();
            if (text2.length() <= 0 || !Character.isDigit(text2.charAt(0))) {
            }

            // The cursor goes to the end, because reformatting changes the length and moves the
            // separators.
            this.editText.setSelection(length);
            return;
        }

        this.selfChanging = false;
    }

    public final String formatAmount(String val) {
        // Only ASCII digits survive, so "￥1,234" becomes "1234"; any decimal point is dropped too.
        String digits = val.replaceAll("[^0-9]", "");
        // Accepts 1 to 14 digits, which stay within long range and exact in a double.
        if (digits.equals("") || digits.length() >= 15) {
            throw new IllegalArgumentException("Invalid amount of digits found (either zero or too many) in argument val");
        }
        double amount = Double.valueOf(digits);
        // Side effect: the edit text's stored amount is updated even though this method only looks
        // like a formatter.
        this.editText.setValueInLowestDenom(Long.valueOf(digits));
        // For example, the digits "1234567" format as "￥1,234,567".
        return this.formatter.format(amount);
    }

}
