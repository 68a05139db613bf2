/*
 * Makes the text layout reserve the GIF's pixel size and draws the decoder's current frame in that
 * space.
 */
package com.peltemex.xishiguanjia.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Shows an animated GIF in place of the text it covers, standing on the line's baseline.
 */
public class GifSpan extends ReplacementSpan {
    private final GifDecoder decoder;

    public GifSpan(GifDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A 40-pixel-high GIF sets ascent and top to -40 and descent to 0, so the line reaches 40
        // pixels above the baseline and nothing below it.
        if (fm != null) {
            fm.ascent = -decoder.getHeight();
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return decoder.getWidth();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        // y is the baseline, so the picture's bottom sits on it.
        decoder.draw(canvas, x, y - decoder.getHeight());
    }
}
