/*
 * Draws the field's underline straight from its owning FloatingEditText, reading its focus and its
 * two colours on every draw, so a change of focus needs only a redraw. Alpha and colour filter go
 * to the shared paint.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Underline of a FloatingEditText: thin in the normal colour, thicker in the highlighted colour
 * while the field has focus.
 */
final class FloatingEditTextBackground extends Drawable {
    private final FloatingEditText editText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    FloatingEditTextBackground(FloatingEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void draw(Canvas canvas) {
        float density = editText.getResources().getDisplayMetrics().density;
        boolean focused = editText.isFocused();
        paint.setColor(focused ? editText.highlightedColor : editText.normalColor);
        Rect bounds = getBounds();
        // The strip is 1 dp thick, or 2 dp when focused. At density 3 that is 3 px or 6 px, drawn
        // up from the bottom edge of the bounds.
        float height = (focused ? 2 : 1) * density;
        canvas.drawRect(bounds.left, bounds.bottom - height, bounds.right, bounds.bottom, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Reports TRANSLUCENT because only a thin strip is painted and the rest of the bounds
        // stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
