package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A field whose value is picked elsewhere (a dialog or another screen) rather than typed. It shows
 * an arrow at its right end; once a clear listener is set and there is text, the arrow becomes a
 * clear icon that empties the field and tells the listener.
 */
public class EditTextSelect extends TextView {
    private Drawable arrowIcon;
    private Drawable clearIcon;
    private boolean imageGone;
    private View.OnClickListener clearTextListener;

    public EditTextSelect(Context context) {
        super(context);
        init();
    }

    public EditTextSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int size = (int) (getTextSize() * 1.2f);
        arrowIcon = getResources().getDrawable(android.R.drawable.arrow_down_float);
        arrowIcon.setBounds(0, 0, size, size);
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clearIcon.setBounds(0, 0, size, size);
        updateIcon();
    }

    private void updateIcon() {
        if (arrowIcon == null) {
            return;
        }
        Drawable icon = imageGone ? null
                : (clearTextListener != null && getText().length() > 0 ? clearIcon : arrowIcon);
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], icon, d[3]);
    }

    /**
     * Shows the text with no icon, for a value that is fixed.
     */
    public void setImageGone(String text) {
        imageGone = true;
        setText(text);
    }

    public void setClearTextListener(View.OnClickListener listener) {
        clearTextListener = listener;
        updateIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = getCompoundDrawables()[2];
        if (icon != null && icon == clearIcon && isEnabled()
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
                clearTextListener.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
