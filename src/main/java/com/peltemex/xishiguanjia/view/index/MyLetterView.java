/*
 * Draws the letters evenly down the view's height, with the chosen one highlighted, and maps
 * touches to letters. A touch that lands on a new letter sets chosen, shows the letter in hintView
 * and calls listener. Lifting or cancelling clears chosen and hides hintView. setLetterText
 * replaces the letters and clears the choice.
 */
package com.peltemex.xishiguanjia.view.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical bar of index letters beside a list. Touching or sliding over it reports each new letter
 * to the listener and shows it in the hint text view while the finger is down.
 */
public class MyLetterView extends View {
    private String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
    private IndexBarListener listener;
    private TextView hintView;
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterView(Context context) {
        this(context, null);
    }

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(IndexBarListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setLetterText(String[] letters) {
        this.letters = letters;
        chosen = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Each letter gets an equal slice of the height: 27 letters on 540 pixels gives 20 pixels
        // each.
        float cell = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399FF") : Color.GRAY);
            // The baseline is shifted by half of ascent plus descent so that each glyph is centred
            // in its slice.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2,
                    paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Up and cancel are handled before the empty check, so the hint is hidden even when there
        // are no letters.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (hintView != null) {
                hintView.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        if (letters.length == 0) {
            return true;
        }
        // The touch's y as a share of the height picks the slice: y 250 of 540 with 27 letters
        // gives 12.5, truncated to 12, which is "L". A touch more than a slice above the view, or
        // below it, falls outside the range and is ignored.
        int index = (int) (event.getY() / getHeight() * letters.length);
        // Staying on the same letter reports nothing, so the listener hears each letter once as
        // the finger passes over it.
        if (index >= 0 && index < letters.length && index != chosen) {
            chosen = index;
            if (hintView != null) {
                hintView.setText(letters[index]);
                hintView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onSectionSelected(letters[index]);
            }
            invalidate();
        }
        // Every event is consumed, so move events keep arriving after the finger goes down.
        return true;
    }
}
