/*
 * Shows the clear icon as the right compound drawable only while the field has focus and text.
 * Focus and text changes both call updateClearIcon to recheck. onTouchEvent takes a release over
 * the icon's area as a clear.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Input field with a clear icon at its right end, shown while it has focus and text. Tapping the
 * icon empties the field.
 */
public class ClearEditTextV2 extends EditText {
    private Drawable clearIcon;

    public ClearEditTextV2(Context context) {
        super(context);
        init();
    }

    public ClearEditTextV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The icon is sized to 1.2 times the text size; with 20 px text it is 24 px square.
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.2f);
        clearIcon.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = isFocused() && getText().length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // were.
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Counts only while the icon is shown and on ACTION_UP, in the strip the icon's width wide
        // next to the right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Emptying the text runs onTextChanged, which hides the icon again.
            setText("");
            // Consumed, so the super call never sees this release.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Also called by the super constructor, before the icon exists.
        if (clearIcon != null) {
            updateClearIcon();
        }
    }
}
