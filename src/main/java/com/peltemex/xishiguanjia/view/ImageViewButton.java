/*
 * Gives press feedback by opacity rather than by a pressed drawable.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image used as a button: clickable, and dimmed while pressed.
 */
public class ImageViewButton extends ImageView {

    public ImageViewButton(Context context) {
        this(context, null);
    }

    public ImageViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Pressed shows at 60% opacity; release restores full opacity.
        setAlpha(pressed ? 0.6f : 1f);
    }
}
