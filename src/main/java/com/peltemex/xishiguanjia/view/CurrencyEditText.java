package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Locale;

/**
 * Amount input: what is typed is reformatted as a yuan amount, and the digits are kept as a whole
 * number in the lowest unit of the formatted value (the raw value).
 */
public class CurrencyEditText extends EditText {
    private final Locale locale = Locale.CHINA;
    private long rawValue;
    private final CurrencyTextWatcher watcher;

    public CurrencyEditText(Context context) {
        this(context, null);
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        watcher = new CurrencyTextWatcher(this);
        addTextChangedListener(watcher);
    }

    public Locale getLocale() {
        return locale;
    }

    public long getRawValue() {
        return rawValue;
    }

    void setValueInLowestDenom(Long value) {
        rawValue = value;
    }

    /**
     * The formatted text of an amount, which also becomes the raw value; "" when it has no digits.
     */
    public String formatCurrency(String value) {
        try {
            return watcher.formatAmount(value);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
