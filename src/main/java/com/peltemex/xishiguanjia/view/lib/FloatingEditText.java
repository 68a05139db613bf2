/*
 * EditText that paints its own hint and animates it between a resting spot inside the field and a
 * smaller spot floating above the text. onTextChanged watches for the field switching between
 * empty and non-empty, then records a start time and picks an animation state. onDraw reads that
 * state on each frame and interpolates the hint's size and baseline over 120 ms, requesting more
 * frames until the motion ends. The platform hint is made transparent so only the painted one
 * shows.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.peltemex.xishiguanjia.R;

public class FloatingEditText extends EditText {
    /**
     * Reset from the text paint on every draw so the hint shares its typeface and style, then
     * given its own color and size.
     */
    Paint hintPaint;
    private String cachedText;
    private boolean wasEmpty;

    /**
     * Floated hint size as a fraction of the text size; 0.8 by default.
     */
    private float scaleFactor;
    int normalColor;
    int highlightedColor;
    int accentColor;
    int hintTopOffset;
    int hintBottomOffset;

    private int animState = 0; // 0 == resting inside the field, 1 == moving back into the field, 2 == floating above the text
    /**
     * Wall-clock time in ms when the current animState began; onDraw subtracts it from the current
     * time.
     */
    private long animStartTime;

    private boolean showKeyboard = true;

    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning false tells the input method framework this view is not a text editor, so the
        // soft keyboard is not brought up for it.
        return showKeyboard;
    }

    public FloatingEditText(Context context) {
        this(context, null);
    }

    public FloatingEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FloatingEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, android.R.attr.editTextStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingEditText);
        // Attributes are read by their index in R.styleable.FloatingEditText, and each falls back
        // to an app resource when not set in XML.
        scaleFactor = a.getFloat(0, 0.8F);
        normalColor = a.getColor(1, getResources().getColor(R.color.gray));
        highlightedColor = a.getColor(2, getResources().getColor(R.color.green));
        accentColor = a.getColor(3, getResources().getColor(R.color.hint));
        hintTopOffset = a.getDimensionPixelSize(4,
                getResources().getDimensionPixelSize(R.dimen.hint_top_offset));
        hintBottomOffset = a.getDimensionPixelSize(5,
                getResources().getDimensionPixelSize(R.dimen.hint_bottom_offset));
        // A hint color of 0 is fully transparent, hiding the platform-drawn hint so it does not
        // show under the one painted in onDraw.
        setHintTextColor(0);
        setTextSize(getContext().getResources().getInteger(R.integer.font_size_level_2));

        wasEmpty = TextUtils.isEmpty(getText());

        hintPaint = new Paint();
        hintPaint.setAntiAlias(true);

        Drawable background = new FloatingEditTextBackground(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            setBackgroundDrawable(background);
        } else {
            setBackground(background);
        }

        int sidePadding = 0;
        // The 20 dp top padding leaves room above the text for the floated hint.
        setPadding(sidePadding, dpToPx(20), sidePadding, dpToPx(5));

        a.recycle();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setHighlightedColor(int color) {
        highlightedColor = color;
        invalidate();
    }

    boolean dirty = true;
    Rect clipRect = new Rect();

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        dirty = true;
        cachedText = null;

        // Only a switch between empty and non-empty restarts the animation; typing into a field
        // that already has text leaves animState as it is.
        boolean changed = true;
        boolean isempty = TextUtils.isEmpty(getText());
        if (wasEmpty != isempty) {
            wasEmpty = isempty;
        } else {
            changed = false;
        }

        if (changed) {
            // Becoming empty while visible starts the hint moving back down (state 1); every other
            // switch starts it floating up (state 2).
            if (isempty && this.isShown()) {
                animStartTime = System.currentTimeMillis();
                animState = 1;

            } else {
                animStartTime = System.currentTimeMillis();
                animState = 2;
            }

        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(getHint())) {
            hintPaint.set(getPaint());

            final float initialSize = getTextSize();
            final float finalSize = getTextSize() * scaleFactor;
            final float initialY = getBaseline();
            // FontMetricsInt.top is negative, so this puts the floated baseline above the top of
            // the first text line, shifted by the scroll offset and lifted 8 dp more.
            final float finalY = getBaseline() + getPaint().getFontMetricsInt().top + getScrollY() - dpToPx(8);
            final float position_x = getCompoundPaddingLeft() + getScrollX();

            // the hint animations run for 120 ms
            long elapse = System.currentTimeMillis() - animStartTime;
            switch (animState) {
                case 0:
                    hintPaint.setColor(normalColor);
                    hintPaint.setTextSize(initialSize);
                    canvas.drawText(getHint().toString(), position_x, initialY, hintPaint);
                    break;
                case 1:
                    if (elapse < 120L) {
                        hintPaint.setColor(highlightedColor);
                        // Linear move from the floated spot back to rest: with finalY 60, initialY
                        // 100 and elapse 60 ms, y = 60 + 40 * 60 / 120 = 80.
                        float y = finalY + ((initialY - finalY) * elapse / 120.0F);
                        float size = finalSize + ((initialSize - finalSize) * elapse / 120.0F);
                        hintPaint.setTextSize(size);
                        canvas.drawText(getHint().toString(), position_x, y, hintPaint);
                        postInvalidate();
                    } else {
                        hintPaint.setColor(normalColor);
                        hintPaint.setTextSize(initialSize);
                        canvas.drawText(getHint().toString(), position_x, initialY, hintPaint);
                    }
                    break;
                case 2:
                    if (elapse < 120L) {
                        hintPaint.setColor(highlightedColor);
                        // Mirror of state 1: text size 40 and scaleFactor 0.8 give finalSize 32,
                        // so at 60 ms size = 40 - 8 * 60 / 120 = 36.
                        float y = initialY - ((initialY - finalY) * elapse / 120.0F);
                        float size = initialSize - ((initialSize - finalSize) * elapse / 120.0F);
                        hintPaint.setTextSize(size);
                        canvas.drawText(getHint().toString(), position_x, y, hintPaint);
                        postInvalidate();
                    } else {
                        isFocused();
                        // After 120 ms the hint stays floated at its final size in the highlight
                        // color, and no further redraws are requested.
                        hintPaint.setColor(highlightedColor);
                        hintPaint.setTextSize(finalSize);
                        canvas.drawText(getHint().toString(), position_x, finalY, hintPaint);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both rect helpers overwrite and return the same clipRect, so a result must be used before
     * the next call. Example: canvas height 100, hintBottomOffset 6 and density 2 give top 92 and
     * bottom 98.
     */
    static Rect getBottomOffsetRect(FloatingEditText text, Canvas canvas) {
        text.clipRect.left = text.getPaddingLeft();
        text.clipRect.top = canvas.getHeight() - text.hintBottomOffset - dpToPx(1);
        text.clipRect.right = text.getWidth();
        text.clipRect.bottom = canvas.getHeight() - dpToPx(1);
        return text.clipRect;
    }

    static Rect getTopOffsetRect(FloatingEditText text, Canvas canvas) {
        text.clipRect.left = text.getPaddingLeft();
        text.clipRect.top = canvas.getHeight() - text.hintTopOffset - dpToPx(1);
        text.clipRect.right = text.getWidth();
        text.clipRect.bottom = canvas.getHeight() - dpToPx(1);
        return text.clipRect;
    }

    static String getErrorText(FloatingEditText text) {
        return null;
    }

    /**
     * Uses the system display density and truncates: 5 dp at density 1.5 is 7.5, returned as 7.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
