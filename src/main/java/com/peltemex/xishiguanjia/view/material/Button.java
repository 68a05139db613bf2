package com.peltemex.xishiguanjia.view.material;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Base of the material buttons: a touch starts a ripple at the finger (subclasses draw it from
 * rippleX, rippleY and radius); the click is delivered on release, or once the ripple has spread
 * when clickAfterRipple is set.
 */
public abstract class Button extends CustomView {
    int background;
    float rippleSpeed = 12f;
    int rippleSize = 3;
    int rippleColor;
    OnClickListener onClickListener;
    boolean clickAfterRipple = true;
    float rippleX = -1;
    float rippleY = -1;
    float radius = -1;

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setAttributes(attrs);
    }

    protected abstract void initView();

    protected void setAttributes(AttributeSet attrs) {
    }

    public abstract TextView getTextView();

    /**
     * The background colour darkened a little and half transparent, for the ripple.
     */
    protected int makePressColor() {
        int r = Math.max(0, ((background >> 16) & 0xFF) - 30);
        int g = Math.max(0, ((background >> 8) & 0xFF) - 30);
        int b = Math.max(0, (background & 0xFF) - 30);
        return Color.argb(128, r, g, b);
    }

    @Override
    public void setBackgroundColor(int color) {
        background = color;
        if (isEnabled()) {
            enabledColor = color;
        }
        // Tints the button's own shape instead of replacing it.
        Drawable shape = getBackground();
        if (shape != null) {
            shape.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            super.setBackgroundColor(color);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                radius = getHeight() / rippleSize;
                rippleX = event.getX();
                rippleY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                if (inside) {
                    // The ripple starts to spread once it passes its start radius.
                    radius++;
                    if (!clickAfterRipple && onClickListener != null) {
                        onClickListener.onClick(this);
                    }
                } else {
                    rippleX = rippleY = -1;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                rippleX = rippleY = -1;
                invalidate();
                break;
        }
        return true;
    }
}
